/*
 * Describes an icon font: descriptive strings, its Android font resource and Typeface, and its
 * icon names, each mapped to a character.
 */
package icons;

import android.graphics.Typeface;

import androidx.annotation.FontRes;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface IconFont {
    @NotNull
    String getMappingPrefix();

    @NotNull
    String getFontName();

    @NotNull
    String getVersion();

    @NotNull
    String getAuthor();

    @NotNull
    String getUrl();

    @NotNull
    String getDescription();

    @NotNull
    String getLicense();

    @NotNull
    String getLicenseUrl();

    @FontRes
    int getFontRes();

    @NotNull
    Typeface getRawTypeface();

    @NotNull
    List<String> getIcons();

    @NotNull
    Map<String, Character> getCharacters();

    int getIconCount();

   
}
