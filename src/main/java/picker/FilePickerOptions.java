package picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.garvovex.quick.filepicker.filter.CompositeFilter;
import com.garvovex.quick.filepicker.filter.FileFilter;
import com.garvovex.quick.filepicker.filter.HiddenFilter;
import com.garvovex.quick.filepicker.filter.PatternFilter;
import com.garvovex.quick.filepicker.ui.PickerTheme;
import com.garvovex.quick.filepicker.ui.QuickFilePickerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

/** File picker options, turned into an intent for the QuickFilePicker activity or fragment arguments. */
public final class FilePickerOptions {

  public Activity activity;
  public Fragment fragment;

  public String startPath;

  public PickerTheme theme;

  public Pattern namePattern;
  public Integer requestLimit;
  public int mode = 0;

  /**
   * Final and false, so name patterns are always matched case-insensitively.
   */
  public final Boolean caseSensitive = false;
  /**
   * Starts false, so hidden files are filtered out unless this is set to true; null makes
   * getFilter throw on unboxing.
   */
  public Boolean showHidden = caseSensitive;
  public Boolean showTitle;
  /**
   * This assignment also sets showTitle to true during field initialization; closeable is always
   * true.
   */
  public final Boolean closeable = showTitle = true;

  /**
   * Returns a Bundle with all of the options specified so far.
   *
   * @return A bundle with all of the configuration options specified.
   */
  public Bundle getArgument() {

    CompositeFilter filter = getFilter();

    Bundle args = new Bundle();
    args.putSerializable("arg_filter", filter);
    args.putBoolean("arg_closeable", this.closeable);
    // Unboxes showTitle, so setting it to null makes this throw NullPointerException.
    args.putBoolean("arg_show_title", this.showTitle);

    if (startPath != null) {
      // The start path travels as a serializable File, not as a string.
      args.putSerializable("arg_start_path", new File(startPath));
    }

    return args;
  }

  /**
   * Returns a file picker intent with all of the options specified so far.
   *
   * @return An intent for the configured file manager.
   */
  public Intent getIntent() {

    CompositeFilter filter = getFilter();

    // The activity wins over the fragment; a fragment not attached to an activity yields null
    // here.
    Activity context =
        activity != null ? activity : fragment != null ? fragment.getActivity() : null;

    Intent intent = new Intent(context, QuickFilePickerActivity.class);
    intent.putExtra("arg_filter", filter);
    intent.putExtra("arg_closeable", this.closeable);

    if (startPath != null) {
      intent.putExtra("arg_start_path", new File(startPath));
    }

    return intent;
  }

  /**
   * Builds a new filter on every call: the hidden-file filter first, then the name pattern.
   */
  private CompositeFilter getFilter() {

    ArrayList<FileFilter> filters = new ArrayList<>();

    if (!showHidden) {
      filters.add(new HiddenFilter());
    }
    if (namePattern != null) {
      // Boolean.TRUE.equals also tolerates a null flag, treating it as false.
      boolean caseSensitive = Boolean.TRUE.equals(this.caseSensitive);
      filters.add(new PatternFilter(namePattern, caseSensitive));
    }

    CompositeFilter filter = new CompositeFilter(filters);
    return filter;
  }
}
