// Stand-in for the output format of the in-house transcoder createvideo1.com.boo (not had): the two sizes a preset
// is made with.
package createvideo1.com.boo.format;

public final class MediaFormatStrategy {
    private final int mFirst;
    private final int mSecond;

    MediaFormatStrategy(int first, int second) {
        mFirst = first;
        mSecond = second;
    }

    @Override
    public String toString() {
        return mFirst + "x" + mSecond;
    }
}
