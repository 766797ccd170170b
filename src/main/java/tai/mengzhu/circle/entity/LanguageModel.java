/*
 * Immutable pairing of a display title with a code string; both are final and set only through the
 * constructor.
 */
package tai.mengzhu.circle.entity;

public final class LanguageModel {

    private final String title;
    private final String code;

    public LanguageModel(String title, String code) {
        this.title = title;
        this.code = code;
    }

    public final String getCode() {
        return code;
    }

    public final String getTitle() {
        return title;
    }
}
