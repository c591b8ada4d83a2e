package web;

import android.webkit.WebSettings;

/** Holds the text size shared by web content. */
public abstract class WebTextSettings {
  /**
   * Static, so one value is shared process-wide; every setTextSize call changes it for all
   * readers.
   */
  public static WebSettings.TextSize textSize = WebSettings.TextSize.NORMAL;

  // Night mode is not applied; the call is accepted and ignored.
  public static void setIsNightMode(boolean isNightMode) {}

  public static WebSettings.TextSize getTextSize() {
    return textSize;
  }

  public static void setTextSize(WebSettings.TextSize textSize) {
    WebTextSettings.textSize = textSize;
  }
}
