package com.github.mivalin.arete;

import java.util.Comparator;

/**
 * The key that {@link ScenarioOrderer} sorts by: ascending by seq, then kind (1 Given, 2 When, 3 Then), then step.
 */
record SeqAndStepPriority(int seq, int kind, int step) implements Comparable<SeqAndStepPriority> {

    private static final Comparator<SeqAndStepPriority> ORDER = Comparator.comparingInt(SeqAndStepPriority::seq)
            .thenComparingInt(SeqAndStepPriority::kind).thenComparingInt(SeqAndStepPriority::step);

    static SeqAndStepPriority priority(final int seq, final int kind, final int step) {
        return new SeqAndStepPriority(seq, kind, step);
    }

    @Override
    public int compareTo(final SeqAndStepPriority other) {
        return ORDER.compare(this, other);
    }
}
