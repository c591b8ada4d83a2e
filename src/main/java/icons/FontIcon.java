package icons;

import org.jetbrains.annotations.NotNull;

/**
 * An icon glyph: a single character drawn with the typeface that getTypeface returns.
 */
public interface FontIcon {
    /**
     * Returns name of the icon
     *
     * @return name of the icon
     */
    @NotNull
    String getName();
       @NotNull
    String getFormattedName();

   
    /**
     * Returns unicode character value of the icon
     *
     * @return unicode of the icon
     */
    char getCharacter();


    /**
     * Returns typeface of the icon
     *
     * @return typeface of the icon
     */
    @NotNull
    IconFont getTypeface();

}
