package com.github.mivalin.arete;

import java.util.Comparator;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.MethodDescriptor;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.MethodOrdererContext;
import org.junit.jupiter.api.Order;

/**
 * Utility methods that sort the methods of a {@link VariableJourney} class in the order
 * declared via the {@link Step @Step} annotation.
 * <p>
 * In case there is no {@code @Step} annotation available, the JUnit 5 {@code @Order} annotation is taken
 * into account as fallback. When both annotations are absent, the original order is maintained.
 *
 */
public class VariableJourneyOrderer implements MethodOrderer {

    @Override
    public void orderMethods(MethodOrdererContext context) {
        context.getMethodDescriptors().sort(Comparator.comparingInt(VariableJourneyOrderer::getOrder));
    }

    private static int getOrder(MethodDescriptor descriptor) {
        // Unannotated methods default to Integer.MAX_VALUE/2. They sort after usual @Step numbers
        // and keep their relative order.
        final AtomicReference<Integer> order = new AtomicReference<>(Integer.MAX_VALUE/2);
        descriptor.findAnnotation(Step.class).ifPresent(s -> order.set(s.value()));
        // @Order is read after @Step, so it replaces the step number when both are present.
        descriptor.findAnnotation(Order.class).ifPresent(o -> order.set(o.value()));
        return order.get();
    }
}
