package com.pelmenex.lib_common.base;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.subjects.Subject;

/** A screen that hands out its lifecycle as a stream of events. */
public interface ActivityLifecycle {

    Subject<ActivityEvent> provideLifecycleSubject();
}
