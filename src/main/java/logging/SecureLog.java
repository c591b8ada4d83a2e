/*
 * Writes error-level Android log entries from a tag suffix and a message, optionally masking the
 * message first. mask hides every other character that is a digit, an ASCII letter, '|' or a CJK
 * ideograph, and both log methods skip empty messages before passing the text to Log.e under a
 * fixed tag prefix.
 */
package logging;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Pattern;

public abstract class SecureLog {
  /**
   * Used on one character at a time, so it matches a single digit, ASCII letter, '|' or character
   * in the given CJK range.
   */
  public static final Pattern MASK_PATTERN = Pattern.compile("[0-9]*[a-z|A-Z]*[\u4e00-\u9fa5]*");

  /**
   * Returns "" for null or empty input, and the input unchanged when the flag is false. For
   * example, "ab-cd" becomes "a*-c*" because '-' does not match, so it is neither replaced nor
   * counted.
   */
  public static String mask(String paramString, boolean paramBoolean) {
    StringBuilder stringBuilder = new StringBuilder(512);
    if (!TextUtils.isEmpty(paramString)) {
      if (paramBoolean) {
        if (!TextUtils.isEmpty(paramString)) {
          int i = paramString.length();
          int count = 1;
          // A one-character string is hidden completely, since the counting rule would leave it
          // visible.
          if (1 == i) {
            paramString = String.valueOf('*');
          } else {
            StringBuilder stringBuilder1 = new StringBuilder(i);
            for (int j = 0; j < i; j++) {
              char c = paramString.charAt(j);
              String str = String.valueOf(c);
              boolean bool = MASK_PATTERN.matcher(str).matches();
              if (bool) {
                // every second matching character is replaced
                if (count % 2 == 0)
                  c = '*'; 
                count++;
              } 
              stringBuilder1.append(c);
            } 
            paramString = stringBuilder1.toString();
          } 
        } 
      } 
      stringBuilder.append(paramString);
    } 
    return stringBuilder.toString();
  }
  
  public static void logMasked(String paramString1, String paramString2) {
    if (TextUtils.isEmpty(paramString2))
      return; 
    Log.e("SecurityComp10105310: ".concat(paramString1), mask(paramString2, true));
  }
  
  public static void logPlain(String paramString1, String paramString2) {
    if (TextUtils.isEmpty(paramString2))
      return; 
    // Passes false, so the message is logged without masking.
    Log.e("SecurityComp10105310: ".concat(paramString1), mask(paramString2, false));
  }
}
