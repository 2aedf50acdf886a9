package app.text;

/** Text set in a custom platform typeface (MiscHelper.isCustomSequence). */
public interface CustomPlatformTypefaceSpan {
}
