/*
 * Supplies three tutorial pages to the pager. getItem maps position 0 and position 1 to two images
 * and a message each, and any other position to all zeros, so position 2 becomes a page whose
 * three views are all hidden.
 */
package video.player.bestvideostreamer.ui.tutorial;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import video.player.bestvideostreamer.R;

public class TutorialPagerAdapter extends FragmentPagerAdapter {

    public TutorialPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        int imageRes1 = 0;
        int imageRes2 = 0;
        // Left at 0 for position 2, which makes TutorialFragment hide the message as well as both
        // images.
        int messageRes = 0;
        if (position == 0) {
            imageRes1 = R.drawable.ic_tutorial_1_alias;
            imageRes2 = R.drawable.ic_tutorial_2_alias;
            messageRes = R.string.tutorial_1_message;
        } else if (position == 1) {
            imageRes1 = R.drawable.ic_tutorial_3_alias;
            imageRes2 = R.drawable.ic_tutorial_4_alias;
            messageRes = R.string.tutorial_2_message;
        }
        return TutorialFragment.newInstance(imageRes1, imageRes2, messageRes);
    }

    @Override
    public int getCount() {
        // The third, empty page is the one whose selection fires the interstitial in
        // TutorialActivity.
        return 3;
    }
}
