package video.player.bestvideostreamer.model;

/**
 * Both flags default to false. equals and hashCode are inherited, so flags never affect equality.
 */
public class VideoWithFlags extends Video {
    private boolean primaryFlag;
    private boolean secondaryFlag;

    public boolean getPrimaryFlag() {
        return primaryFlag;
    }

    public void setPrimaryFlag(boolean primaryFlag) {
        this.primaryFlag = primaryFlag;
    }

    public boolean getSecondaryFlag() {
        return secondaryFlag;
    }

    public void setSecondaryFlag(boolean secondaryFlag) {
        this.secondaryFlag = secondaryFlag;
    }
}
