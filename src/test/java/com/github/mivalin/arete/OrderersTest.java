/*
 * Checks each method orderer end to end. Every test runs a small annotated sample class through
 * the Jupiter engine and compares the order in which its test methods start with an expected list.
 * Samples choose their orderer with @TestMethodOrder, except SpecSample, which gets SpecOrderer
 * through the default-orderer configuration parameter.
 */
package com.github.mivalin.arete;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.platform.engine.discovery.DiscoverySelectors.selectClass;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.platform.engine.support.descriptor.MethodSource;
import org.junit.platform.testkit.engine.EngineTestKit;

class OrderersTest {

    /**
     * Runs only the given class with the given configuration and returns the method names of the
     * started test events, in start order. orElseThrow fails if a test descriptor has no source.
     */
    private static List<String> started(final Class<?> sample, final Map<String, String> configuration) {
        return EngineTestKit.engine("junit-jupiter").configurationParameters(configuration)
                .selectors(selectClass(sample)).execute().testEvents().started().stream()
                .map(e -> ((MethodSource) e.getTestDescriptor().getSource().orElseThrow()).getMethodName())
                .toList();
    }

    @TestMethodOrder(FeatureOrderer.class)
    static class FeatureSample {
        @Test void unannotated() {}
        @Test @Scenario(5) void scenario() {}
        @Test @Examples(order = 6) void examples() {}
        @Test @Describe(4) void describe() {}
        @Test @Feature(1) void feature() {}
        @Test @Scenario(9) @Order(0) void ordered() {}
        @Test @VariableJourney(3) void variableJourney() {}
        @Test @Journey(2) void journey() {}
    }

    @Test
    void featureOrdererOrdersByFeatureJourneyDescribeAndScenarioThenExamplesAndOrder() {
        // After the @Order method, the annotation values 1 to 6 set the order, and the unannotated
        // method runs last.
        assertEquals(List.of("ordered", "feature", "journey", "variableJourney", "describe", "scenario", "examples",
                "unannotated"), started(FeatureSample.class, Map.of()));
    }

    @TestMethodOrder(JourneyOrderer.class)
    static class JourneySample {
        @Test void unannotated() {}
        @Test @Step(2) void second() {}
        @Test @Step(9) @Order(0) void ordered() {}
        @Test @Step(1) void first() {}
    }

    /**
     * Inherits JourneySample's annotated methods, so the same expected list tests
     * VariableJourneyOrderer on the same input.
     */
    @TestMethodOrder(VariableJourneyOrderer.class)
    static class VariableJourneySample extends JourneySample {
    }

    @Test
    void journeyOrdererOrdersBySteps() {
        assertEquals(List.of("ordered", "first", "second", "unannotated"), started(JourneySample.class, Map.of()));
    }

    @Test
    void variableJourneyOrdererOrdersBySteps() {
        assertEquals(List.of("ordered", "first", "second", "unannotated"),
                started(VariableJourneySample.class, Map.of()));
    }

    @TestMethodOrder(DescribeOrderer.class)
    static class DescribeSample {
        @Test void unannotated() {}
        @Test @ItShould(2) void second() {}
        /**
         * ItShould(0) alone would put this first, but the expected list puts it after second, so
         * Examples order 3 decides.
         */
        @Test @ItShould(0) @Examples(order = 3) void examples() {}
        @Test @ItShould(1) void first() {}
        @Test @ItShould(5) @Examples(order = 6) @Order(0) void ordered() {}
    }

    @Test
    void describeOrdererLetsExamplesBeatItShouldAndOrderBeatBoth() {
        assertEquals(List.of("ordered", "first", "second", "examples", "unannotated"),
                started(DescribeSample.class, Map.of()));
    }

    @TestMethodOrder(ScenarioOrderer.class)
    static class ScenarioSample {
        @Test void unannotated() {}
        @Test @Then(seq = 2) void thenTwo() {}
        @Test @When(seq = 1, step = 2) void whenOneByStep() {}
        @Test @Then(seq = 0) @Examples(order = 1) void examples() {}
        @Test @Given(seq = 2) void givenTwo() {}
        @Test @Then(seq = 1) void thenOne() {}
        @Test @Given(seq = 0) @Order(0) void ordered() {}
        @Test @When(seq = 1, value = 1) void whenOneByValue() {}
        @Test @Given(seq = 1) void givenOne() {}
    }

    @Test
    void scenarioOrdererOrdersBySeqThenGivenWhenThenThenStepBeforeExamplesAndOrder() {
        // In seq 1, Given runs first, then both When methods by their numbers, 1 from value and 2
        // from step, then Then. Seq 2 follows. The @Order method comes after the steps even though
        // it has Given(seq = 0).
        assertEquals(List.of("givenOne", "whenOneByValue", "whenOneByStep", "thenOne", "givenTwo", "thenTwo",
                "ordered", "examples", "unannotated"), started(ScenarioSample.class, Map.of()));
    }

    static class SpecSample {
        @Test void unannotated() {}
        @Test @Scenario(1) void scenario() {}
        /**
         * Order(2), not Describe(9), sets the position, so this runs between Scenario(1) and
         * Journey(3).
         */
        @Test @Describe(9) @Order(2) void ordered() {}
        @Test @Journey(3) void journey() {}
    }

    @Test
    void specOrdererOrdersAsJunitsDefault() {
        assertEquals(List.of("scenario", "ordered", "journey", "unannotated"), started(SpecSample.class,
                Map.of("junit.jupiter.testmethod.order.default", SpecOrderer.class.getName())));
    }
}
