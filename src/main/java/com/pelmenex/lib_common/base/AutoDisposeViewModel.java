/*
 * Gives a ViewModel a completion scope that ends when it is cleared, so streams bound to it are
 * disposed.
 */
package com.pelmenex.lib_common.base;

import androidx.lifecycle.ViewModel;

import com.uber.autodispose.ScopeProvider;

import io.reactivex.CompletableSource;
import io.reactivex.subjects.CompletableSubject;

/** A ViewModel whose streams (autoDisposable(this)) end when it is cleared. */
public abstract class AutoDisposeViewModel extends ViewModel implements ScopeProvider {

    private final CompletableSubject cleared = CompletableSubject.create();

    @Override
    public CompletableSource requestScope() {
        return cleared;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Completes the scope once; any stream bound after this is disposed at once.
        cleared.onComplete();
    }
}
