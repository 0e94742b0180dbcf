package com.github.mivalin.arete;

import java.util.Comparator;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.MethodDescriptor;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.MethodOrdererContext;
import org.junit.jupiter.api.Order;

/**
 * Utility methods that sort the methods of a {@link Scenario} class in the order
 * declared via the {@link Given @Given}, {@link When @When} and {@link Then @Then}
 * annotations (in that order).
 * <p>
 * In case there is no {@code @Given}/{@code @When}/{@code @Then} annotation available, the JUnit 5 {@code @Order} annotation is taken
 * into account as fallback. When both annotations are absent, the original order is maintained.
 *
 * <p>
 * Priority of the annotations:
 * <p>
 *     1. {@link Given},
 * <p>
 *     2. {@link When}
 * <br>
 *     3. {@link Then},
 * <br>
 *     4. {@link Examples},
 * <br>
 *     5. {@link Order},
 * <br>
 *     6, original order.
 *
 */
public class ScenarioOrderer implements MethodOrderer {

    @Override
    public void orderMethods(MethodOrdererContext context) {
        // Whole SeqAndStepPriority keys are compared, so that type must be Comparable. Equal keys
        // keep their discovery order.
        context.getMethodDescriptors().sort(Comparator.comparing(ScenarioOrderer::getOrder));
    }

    private static SeqAndStepPriority getOrder(final MethodDescriptor descriptor) {
        // All three parts default to Integer.MAX_VALUE/2 for methods without an ordering
        // annotation.
        final AtomicReference<SeqAndStepPriority> order = new AtomicReference<>(SeqAndStepPriority.priority(Integer.MAX_VALUE/2,Integer.MAX_VALUE/2, Integer.MAX_VALUE/2));
        // The middle part is 1, 2 or 3 for Given, When and Then. The last part takes the larger of
        // value and step, so value 0 and step 4 gives 4.
        descriptor.findAnnotation(Given.class).ifPresent(g -> order.set(SeqAndStepPriority.priority(g.seq(), 1, Math.max(g.value(), g.step()))));
        descriptor.findAnnotation(When.class).ifPresent(w -> order.set(SeqAndStepPriority.priority(w.seq(), 2, Math.max(w.value(), w.step()))));
        descriptor.findAnnotation(Then.class).ifPresent(t -> order.set(SeqAndStepPriority.priority(t.seq(), 3, Math.max(t.value(), t.step()))));
        // Examples and Order keep only their own number and reset seq and kind to the default.
        // Because they are read last, they override Given, When and Then.
        descriptor.findAnnotation(Examples.class).ifPresent(e -> order.set(SeqAndStepPriority.priority(Integer.MAX_VALUE/2, Integer.MAX_VALUE/2, e.order())));
        descriptor.findAnnotation(Order.class).ifPresent(o -> order.set(SeqAndStepPriority.priority(Integer.MAX_VALUE/2, Integer.MAX_VALUE/2, o.value())));
        return order.get();
    }
}
