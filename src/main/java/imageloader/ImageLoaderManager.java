/*
 * Holds the current ImageLoader and a fixed list of the "http" and "https" schemes. It starts with
 * the DefaultImageLoader given to the constructor, which the setter can replace or clear.
 */
package imageloader;

import loader.DefaultImageLoader;

import util.MathUtils;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class ImageLoaderManager {
   public static ImageLoaderManager instance;
   public static final ImageLoaderManagerCompanion Companion = new ImageLoaderManagerCompanion();
   public ImageLoader imageLoader;
   public final List schemes;

   public ImageLoaderManager(DefaultImageLoader imageLoader) {
      super();
      this.imageLoader = imageLoader;
      this.schemes = MathUtils.listOf(new String[]{"http", "https"});
   }

   @Nullable
   public final ImageLoader getImageLoader() {
      return imageLoader;
   }

   /**
    * Null is accepted, so getImageLoader may return null.
    */
   public final void setImageLoader(@Nullable ImageLoader value) {
      imageLoader = value;
   }
}
