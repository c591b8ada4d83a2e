/*
 * Observable for tag adapters whose notifyChanged makes the TagsLayout of each non-null registered
 * observer rebuild its tags through updateTags.
 */
package com.garvovex.quick.edit.music.widget;

import android.database.Observable;

public final class TagDataSetObservable extends Observable<TagDataObserver> {

    public final void notifyChanged() {
        for (TagDataObserver observer : mObservers) {
            if (observer != null) {
                observer.tagsLayout.updateTags();
            }
        }
    }
}
