/*
 * Builds a MetadataInfo from the current values of nine Compose states, hands it to onSubmit, and
 * returns Unit. The states are held by reference, so their values are read at call time and
 * include edits made after construction.
 */
package com.garvovex.quick.edit.music.ui.activity;

import androidx.compose.runtime.MutableState;

import com.garvovex.quick.edit.music.bean.MetadataInfo;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MetadataSubmitAction implements Function0 {
   /**
    * Receives the assembled MetadataInfo; whatever it returns is discarded.
    */
   public final Function1 onSubmit;
   public final MutableState coverState;
   public final MutableState titleState;
   public final MutableState artistState;
   public final MutableState albumState;
   public final MutableState albumArtistState;
   public final MutableState genreState;
   public final MutableState yearState;
   public final MutableState trackState;
   public final MutableState commentState;

   public MetadataSubmitAction(Function1 onSubmit, MutableState coverState, MutableState titleState, MutableState artistState, MutableState albumState, MutableState albumArtistState, MutableState genreState, MutableState yearState, MutableState trackState, MutableState commentState) {
      this.onSubmit = onSubmit;
      this.coverState = coverState;
      this.titleState = titleState;
      this.artistState = artistState;
      this.albumState = albumState;
      this.albumArtistState = albumArtistState;
      this.genreState = genreState;
      this.yearState = yearState;
      this.trackState = trackState;
      this.commentState = commentState;
   }

   @Override
   public final Object invoke() {
      Function1 onSubmit = this.onSubmit;
      // The cover state must hold a kotlin Pair and the others Strings. A state holding another
      // type throws ClassCastException here, before onSubmit runs, while a null value passes
      // through the cast.
      Pair cover = (Pair)coverState.getValue();
      String title = (String)titleState.getValue();
      String artist = (String)artistState.getValue();
      String album = (String)albumState.getValue();
      String albumArtist = (String)albumArtistState.getValue();
      String genre = (String)genreState.getValue();
      String year = (String)yearState.getValue();
      String track = (String)trackState.getValue();
      String comment = (String)commentState.getValue();
      // Values go to MetadataInfo in the order cover, title, artist, album, albumArtist, genre,
      // year, track, comment, each as read above.
      onSubmit.invoke(new MetadataInfo(cover, title, artist, album, albumArtist, genre, year, track, comment));
      return Unit.INSTANCE;
   }
}
