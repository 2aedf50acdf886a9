package app.video.list;

public final class LanguageItem {
    public final String name;
    public final String code;
    public final String nativeName;
    public final int flagId;
    /**
     * LanguageViewHolder clears this on every item before setting it on one.
     */
    public boolean selected = false;

    public LanguageItem(int flagId, String name, String code, String nativeName) {
        this.name = name;
        this.code = code;
        this.nativeName = nativeName;
        this.flagId = flagId;
    }
}
