/*
 * Test helper that casts the Robolectric application to MyApplication and finds a loaded verb
 * whose infinitive matches exactly, case included.
 */
package com.evdarex.verbblitz;

import org.robolectric.RuntimeEnvironment;

/**
 * The verbs that the running MyApplication loaded from verbs.xml.
 */
class Verbs {
    static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    static Verb find(String infinitive) {
        for (Verb v : app().getVerbs()) {
            if (v.infinitive.equals(infinitive))
                return v;
        }
        // Throwing an AssertionError fails the calling test here rather than handing it a null
        // verb.
        throw new AssertionError("no verb " + infinitive);
    }
}
