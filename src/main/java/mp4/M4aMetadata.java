package mp4;

import mp4box.ClickHandler;
import mp4box.MusicPlayLambda;

public abstract class M4aMetadata {
    public abstract ClickHandler getHeaderSink();

    public abstract MusicPlayLambda getBodySink();
}
