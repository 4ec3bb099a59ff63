/*
 * Displays one tutorial page: up to two images and a message, each given as a resource id, with an
 * id of 0 hiding that view. newInstance puts the ids in the arguments Bundle, onCreate reads them
 * back into fields, and onCreateView inflates the layout, binds the views and fills or hides each
 * one. onDestroyView releases the bindings, so every new view is bound afresh.
 */
package video.player.bestvideostreamer.ui.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import video.player.bestvideostreamer.R;

public class TutorialFragment extends Fragment {

    @BindView(R.id.iv_tutorial_image_1)
    ImageView ivFirst;

    @BindView(R.id.iv_tutorial_image_2)
    ImageView ivSecond;

    @BindView(R.id.tv_tutorial_message)
    TextView tvMessage;

    /**
     * A value of 0 means this page has no first image.
     */
    private int imageRes1;

    private int imageRes2;

    private int messageRes;

    private Unbinder unbinder;

    /**
     * The ids go into the arguments rather than fields so they come back when the framework
     * recreates the fragment with its no-argument constructor.
     */
    public static TutorialFragment newInstance(int imageRes1, int imageRes2, int messageRes) {
        Bundle bundle = new Bundle();
        bundle.putInt("v.p.b.t.i1", imageRes1);
        bundle.putInt("v.p.b.t.i2", imageRes2);
        bundle.putInt("v.p.b.t.m", messageRes);
        TutorialFragment fragment = new TutorialFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires a fragment made by newInstance; a Bundle missing a key gives 0 from getInt,
        // which hides that view.
        Bundle bundle = getArguments();
        imageRes1 = bundle.getInt("v.p.b.t.i1");
        imageRes2 = bundle.getInt("v.p.b.t.i2");
        messageRes = bundle.getInt("v.p.b.t.m");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutorial, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Android never assigns 0 as a resource id, so 0 is free to mean that there is no image.
        if (imageRes1 == 0) {
            ivFirst.setVisibility(View.GONE);
        } else {
            ivFirst.setImageDrawable(ContextCompat.getDrawable(getContext(), imageRes1));
        }
        if (imageRes2 == 0) {
            ivSecond.setVisibility(View.GONE);
        } else {
            ivSecond.setImageDrawable(ContextCompat.getDrawable(getContext(), imageRes2));
        }
        if (messageRes == 0) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(messageRes);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound view fields before the superclass tears down the view.
        unbinder.unbind();
        super.onDestroyView();
    }
}
