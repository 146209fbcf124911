// Stand-in for createvideo1.com.boo.format.MediaFormatStrategyPresets of the in-house transcoder (not had).
package createvideo1.com.boo.format;

public class MediaFormatStrategyPresets {

    public static MediaFormatStrategy createAndroid720pStrategy(int first, int second) {
        return new MediaFormatStrategy(first, second);
    }
}
