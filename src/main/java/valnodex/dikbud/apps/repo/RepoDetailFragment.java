/*
 * Shows every field of one RepoItem, passed in the fragment arguments under "REPO_ITEM", and opens
 * the record's web page from a button. onCreate reads the item before any view exists, and
 * onCreateView binds the views with ButterKnife before initView fills them, so the item and the
 * views are both ready when the texts are set. Each text comes from the item's formatted getters.
 */
package valnodex.dikbud.apps.repo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Objects;

import valnodex.dikbud.apps.R;

public class RepoDetailFragment extends Fragment {
    private static final String TAG = "REPO_DETAIL";

    private Context context;
    private RepoItem item;

    @BindView(R.id.repo_title)
    TextView repoTitle;

    @BindView(R.id.repo_author)
    TextView repoAuthor;

    @BindView(R.id.repo_subject)
    TextView repoSubject;

    @BindView(R.id.repo_format)
    TextView repoFormat;

    @BindView(R.id.repo_date)
    TextView repoDate;

    @BindView(R.id.repo_language)
    TextView repoLanguage;

    @BindView(R.id.repo_type)
    TextView repoType;

    @BindView(R.id.repo_description)
    TextView repoDescription;

    @BindView(R.id.repo_identifier)
    TextView repoIdentifier;

    @BindView(R.id.repo_button)
    Button repoButton;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();

        // Throws if the fragment was created with no arguments at all; a missing key leaves item
        // null instead.
        item = Objects.requireNonNull(getArguments()).getParcelable("REPO_ITEM");

        if (item != null) {
            Log.d("DETAIL", item.getCreatorJoined());
        } else {
            Log.d("DETAIL", "Detail is null");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_repo, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView(){
        // Without an item the views keep their layout text and the button gets no click handler.
        if (item != null) {
            repoTitle.setText(item.getTitleString());
            repoAuthor.setText(item.getCreatorString());
            repoSubject.setText(item.getSubjectString());
            repoFormat.setText(item.getFormatString());
            repoDate.setText(item.getDateString());
            repoLanguage.setText(item.getLanguageString());
            repoType.setText(item.getTypeString());
            repoDescription.setText(item.getDescriptionString());
            repoIdentifier.setText(item.getIdentifierString());

            repoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The address is built from the item id; ACTION_VIEW lets the system choose an
                    // app, and startActivity throws ActivityNotFoundException if none can handle
                    // the URI.
                    String url = item.getRepoUrl();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            });
        }
    }
}
