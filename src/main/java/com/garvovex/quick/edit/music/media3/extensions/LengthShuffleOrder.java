package com.garvovex.quick.edit.music.media3.extensions;

import androidx.media3.exoplayer.source.ShuffleOrder;

/**
 * Shuffle order that keeps only an item count and no permutation, so every edit just rebuilds with
 * a new length.
 */
public final class LengthShuffleOrder implements ShuffleOrder {
   public final int length;


   public LengthShuffleOrder(int length) {
      this.length = length;
   }

   @Override
   public final ShuffleOrder cloneAndClear() {
      return new LengthShuffleOrder(0);
   }

   @Override
   public final ShuffleOrder cloneAndInsert(int insertionIndex, int insertionCount) {
      // The insertion position is ignored and only the count grows, e.g. 5 items plus 3 inserted
      // gives 8.
      return new LengthShuffleOrder(getLength() + insertionCount);
   }

   @Override
   public final ShuffleOrder cloneAndRemove(int indexFrom, int indexToExclusive) {
      // Removing the range from 2 up to 5 out of 10 items leaves 10 - 5 + 2 = 7.
      return new LengthShuffleOrder(getLength() - indexToExclusive + indexFrom);
   }

   @Override
   public int getFirstIndex() {
      return length > 0 ? 0 : -1;
   }

   @Override
   public int getLastIndex() {
      return length > 0 ? length - 1 : -1;
   }

   @Override
   public int getLength() {
      return length;
   }

   // Steps forwards through the items and gives -1 after the last one
   @Override
   public final int getNextIndex(int index) {
      // Next goes up, e.g. index 0 with length 4 gives 1. At the last index it gives -1.
      int next = index + 1;
      return next >= length ? -1 : next;
   }

   // Steps backwards through the items and gives -1 before the first one
   @Override
   public final int getPreviousIndex(int index) {
      int previous = index - 1;
      return previous < 0 ? -1 : previous;
   }
}
