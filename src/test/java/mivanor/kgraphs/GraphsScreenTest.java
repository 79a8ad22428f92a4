/*
 * End-to-end tests that launch the Processing sketch in a real window and drive it only through
 * posted mouse presses, then read back the sketch's graph and button texts. Each test resets the
 * vertex id counter, starts a fresh sketch and waits for frames, so the draw loop has handled
 * every press before assertions run. Helpers choose a kind of graph, add vertices in a 3×3 grid of
 * canvas slots, and add relations by clicking vertices in pairs. Tests must follow the on-screen
 * order: kind, mode button, action button, then canvas clicks.
 */
package mivanor.kgraphs;

import com.mivanor.graphs.UndirectedGraph;
import com.mivanor.graphs.WeightedUndirectedGraph;
import com.mivanor.graphs.util.Vertex;
import com.mivanor.graphs.util.Weighted;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import processing.core.PApplet;
import processing.core.PConstants;
import processing.event.MouseEvent;

import java.util.Arrays;
import java.util.concurrent.locks.LockSupport;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Runs the real sketch in a window (under Xvfb where there is no display) and presses its buttons
 * and canvas the way a user does.
 */
class GraphsScreenTest {

    private Graphs sketch;

    @BeforeEach
    void start() {
        // Resetting the counter before the sketch exists makes its first vertex id 0, which the
        // clickVertex lookups rely on.
        Vertex.globalID = 0;
        sketch = new Graphs();
        // runSketch starts the sketch on its own thread; waiting two frames lets it start drawing
        // before the first click.
        PApplet.runSketch(new String[] {Graphs.class.getName()}, sketch);
        frames(2);
    }

    @AfterEach
    void stop() {
        // The window is hidden and disposed so sketches do not pile up across tests.
        sketch.getSurface().setVisible(false);
        sketch.dispose();
    }

    /** Waits until the sketch has drawn n more frames; fails if it stops drawing. */
    private void frames(int n) {
        // frameCount is advanced by the sketch's thread; polling every 5 ms against a 10 second
        // deadline turns a hung sketch into a failed assertion instead of a stuck test.
        int end = sketch.frameCount + n;
        long deadline = System.currentTimeMillis() + 10000;
        while (sketch.frameCount < end) {
            assertTrue(System.currentTimeMillis() < deadline, "the sketch stopped drawing");
            LockSupport.parkNanos(5_000_000);
        }
    }

    /** Presses the mouse at x, y and waits until a frame after the press is drawn. */
    private void click(float x, float y) {
        // The press is queued as a left-button single click at integer coordinates; the three
        // frames that follow give the sketch time to handle it.
        sketch.postEvent(new MouseEvent(null, System.currentTimeMillis(), MouseEvent.PRESS, 0, (int) x, (int) y, PConstants.LEFT, 1));
        frames(3);
    }

    private void click(Graphs.Button button) {
        // Clicks the centre of the button.
        click(button.getX() + button.getW() / 2, button.getY() + button.getH() / 2);
    }

    private void clickVertex(int... ids) {
        for (int id : ids) {
            // The position is read at click time, so clicks follow vertices that have moved.
            Vertex v = sketch.g.getVertex(id);
            click(v.getX(), v.getY());
        }
    }

    /** Canvas slot i, in a grid of three columns and three rows. */
    private int canvasX(int i) {
        // Columns fall at 20%, 50% and 80% of the width, rows at 30%, 50% and 70% of the height;
        // slot 4 is the centre (0.5w, 0.5h).
        return (int) (sketch.width * (0.2f + 0.3f * (i % 3)));
    }

    private int canvasY(int i) {
        return (int) (sketch.height * (0.3f + 0.2f * (i / 3)));
    }

    /** Chooses a kind of graph on the start screen and adds vertices 0 to n-1 in the first slots. */
    private void make(Graphs.Button kind, int vertices) {
        click(kind);
        frames(1);
        click(sketch.mainVertexButton);
        click(sketch.mainAddButton);
        // Vertex i lands in slot i and gets id i.
        for (int i = 0; i < vertices; i++) click(canvasX(i), canvasY(i));
    }

    /** Relation + Add, then clicks the vertices with these ids, two for each relation. */
    private void relate(int... ids) {
        click(sketch.mainEdgeButton);
        click(sketch.mainAddButton);
        clickVertex(ids);
    }

    private static String[] messages(Graphs.Button... rows) {
        return Arrays.stream(rows).map(Graphs.Button::getMessage).toArray(String[]::new);
    }

    private boolean green(int pos1, int pos2) {
        // Reads the selected flag of the sketch's own relation class, which these tests treat as
        // drawn green.
        return ((Graphs.WeightedUndirectedRelation) sketch.g.getRelation(pos1, pos2)).getSelected();
    }

    // Job 1
    @Test
    void startScreenMakesTheChosenKindOfGraph() {
        // Each row holds the button, the expected graph class and the top bar text; reset between
        // rows brings the graph back to null.
        Object[][] kinds = {
                {sketch.selectUndirectedGraph, UndirectedGraph.class, "Undirected G{V:0 E:0}"},
                {sketch.selectWeightedUndirectedGraph, WeightedUndirectedGraph.class, "Weighted Undirected G{V:0 E:0, TW:0.0}"},
                {sketch.selectDirectedGraph, Graphs.DirectedGraph.class, "Directed G{V:0 E:0}"}};
        for (Object[] kind : kinds) {
            assertNull(sketch.g);
            click((Graphs.Button) kind[0]);
            frames(1);
            assertSame(kind[1], sketch.g.getClass());
            assertEquals(kind[2], sketch.mainTopBarButton.getMessage());
            click(sketch.mainResetButton);
        }
    }

    // Job 2
    @Test
    void vertexAddPlacesVerticesOnTheCanvasButNotOnButtons() {
        make(sketch.selectDirectedGraph, 2);
        // Clicks on the info and top bars must not add vertices, so the count stays at 2.
        click(sketch.mainTopInfoBarButton);
        click(sketch.mainTopBarButton);
        assertEquals(2, sketch.g.amountOfVertex());
        assertEquals(canvasX(1), sketch.g.getVertex(1).getX());
        assertEquals(canvasY(1), sketch.g.getVertex(1).getY());
        assertEquals("Directed G{V:2 E:0}", sketch.mainTopBarButton.getMessage());
    }

    // Job 3
    @Test
    void vertexMoveSelectsAVertexThenMovesIt() {
        make(sketch.selectUndirectedGraph, 1);
        // In move mode the first click selects the vertex, and the next canvas click moves it
        // there and clears the selection.
        click(sketch.mainMoveButton);
        clickVertex(0);
        Graphs.Vertex vertex = (Graphs.Vertex) sketch.g.getVertex(0);
        assertTrue(vertex.isSelected());
        click(canvasX(4), canvasY(4));
        assertEquals(canvasX(4), vertex.getX());
        assertEquals(canvasY(4), vertex.getY());
        assertFalse(vertex.isSelected());
    }

    // Job 4
    @Test
    void vertexRemoveTakesItsRelationsAlong() {
        make(sketch.selectUndirectedGraph, 3);
        // Relations 0–1, 1–2 and the loop 0–0; removing vertex 0 takes both of its relations.
        relate(0, 1, 1, 2, 0, 0);
        click(sketch.mainVertexButton);
        click(sketch.mainRemoveButton);
        clickVertex(0);
        assertNull(sketch.g.getVertex(0));
        assertEquals("{{1, 2}}", sketch.showRelationBarButton.getMessage());
    }

    // Job 5
    @Test
    void relationAddDrawsArrowsAndCountsRepeats() {
        make(sketch.selectDirectedGraph, 2);
        relate(1, 0, 1, 0, 1, 1);
        assertInstanceOf(Graphs.DirectedRelation.class, sketch.g.getRelation(0));
        assertEquals("{(1, 0)x2, (1, 1)}", sketch.showRelationBarButton.getMessage());
    }

    @Test
    void weightedRelationsHaveWholeWeightsAndNoLoopsOrRepeats() {
        make(sketch.selectWeightedUndirectedGraph, 2);
        // The reverse repeat and the loop are rejected, leaving one edge. The test does not fix
        // the weight, so it reads it back and checks for a whole number from 1 to 10.
        relate(0, 1, 1, 0, 1, 1);
        assertEquals(1, sketch.g.amountOfEdges());
        float weight = ((Weighted) sketch.g.getRelation(0)).getWeight();
        assertTrue(weight >= 1 && weight <= 10 && weight == Math.round(weight), "weight " + weight);
        assertEquals("{{0, 1, w:" + weight + "}}", sketch.showRelationBarButton.getMessage());
    }

    // Job 6
    @Test
    void relationMoveMovesARelatedPairKeepingItsOffset() {
        make(sketch.selectUndirectedGraph, 3);
        relate(0, 1);
        click(sketch.mainMoveButton);
        // Clicking two related vertices moves the pair: vertex 0 goes to the clicked slot, and
        // vertex 1 keeps its one-column offset.
        clickVertex(0, 1);
        click(canvasX(4), canvasY(4));
        assertEquals(canvasX(4), sketch.g.getVertex(0).getX());
        assertEquals(canvasY(4), sketch.g.getVertex(0).getY());
        assertEquals(canvasX(4) + canvasX(1) - canvasX(0), sketch.g.getVertex(1).getX());
        assertEquals(canvasY(4), sketch.g.getVertex(1).getY());

        // 0 and 2 are not related, so the next canvas click leaves vertex 0 where it is.
        clickVertex(0, 2);
        click(canvasX(6), canvasY(6));
        assertEquals(canvasX(4), sketch.g.getVertex(0).getX());
    }

    // Job 7
    @Test
    void relationRemoveTakesTheRelationFromTheEarlierSelectedVertex() {
        make(sketch.selectDirectedGraph, 2);
        relate(0, 1, 1, 0, 1, 1);
        // Relation mode is still active from relate, so only Remove is pressed; clicking 1 then 0
        // removes 1→0 and leaves 0→1.
        click(sketch.mainRemoveButton);
        clickVertex(1, 0);
        assertEquals("{(0, 1), (1, 1)}", sketch.showRelationBarButton.getMessage());
        clickVertex(1, 1);
        assertEquals("{(0, 1)}", sketch.showRelationBarButton.getMessage());
    }

    // Job 8
    @Test
    void resetReturnsToTheStartScreenAndStartsIdsAtZero() {
        make(sketch.selectDirectedGraph, 2);
        click(sketch.mainResetButton);
        assertNull(sketch.g);
        // After reset a new graph's first vertex again has id 0.
        make(sketch.selectUndirectedGraph, 1);
        assertNotNull(sketch.g.getVertex(0));
    }

    // Job 9
    @Test
    void infoBarNamesThePropertiesOfEachKind() {
        make(sketch.selectDirectedGraph, 2);
        relate(0, 1);
        // A single arrow 0→1 is not reflexive but counts as antisymmetric and transitive.
        assertEquals("Ref:no, Sym:no, Anti-Sym:yes, Tran:yes, Equ-Rel:no, Order-Rel:no", sketch.mainTopInfoBarButton.getMessage());
        click(sketch.mainResetButton);

        make(sketch.selectUndirectedGraph, 3);
        relate(0, 1, 1, 2, 2, 0);
        assertEquals("Simple:yes, Cycle:yes, Kn:K3, Cn:C3, E-Circuit:yes, E-Path:no", sketch.mainTopInfoBarButton.getMessage());
        click(sketch.mainResetButton);

        make(sketch.selectWeightedUndirectedGraph, 2);
        assertEquals(Graphs.Message.Algorithm_Connected.toString(), sketch.mainTopInfoBarButton.getMessage());
        relate(0, 1);
        assertEquals("Connected! Select a Algorithm", sketch.mainTopInfoBarButton.getMessage());
    }

    // Job 10
    @Test
    void moreShowsTheDirectedPropertiesAndExitReturns() {
        make(sketch.selectDirectedGraph, 4);
        relate(0, 3, 0, 1, 1, 2, 2, 3);
        // Pressed from the main screen this button opens the info screen; pressed again it
        // returns, and relations can then be added.
        click(sketch.moreInfoExitButton);
        String[] expected = {"Reflexive: false", "Symmetric: false", "Anti Symmetric: true", "Transitive: false",
                "Equivalence Relation: false", "Order Relation: false", "Connected: true Weak", "Multigraph: false",
                "Cycle Graph: false", "TopologicalSort: 0,1,2,3"};
        assertArrayEquals(expected, messages(sketch.moreInfo1, sketch.moreInfo2, sketch.moreInfo3, sketch.moreInfo4,
                sketch.moreInfo5, sketch.moreInfo6, sketch.moreInfo7, sketch.moreInfo8, sketch.moreInfo9, sketch.moreInfo12));

        click(sketch.moreInfoExitButton);
        relate(3, 0);
        assertEquals("Directed G{V:4 E:5}", sketch.mainTopBarButton.getMessage());
    }

    // Job 11
    @Test
    void directedToolsChangeTheGraph() {
        make(sketch.selectDirectedGraph, 3);
        relate(0, 1, 1, 2);
        click(sketch.moreInfoExitButton);
        // Starting from the chain 0→1→2, these two buttons bring it to six edges: three loops plus
        // 0→2. The Hasse button then reduces it back to the chain.
        click(sketch.moreInfo13);
        click(sketch.moreInfo15);
        assertEquals(6, sketch.g.amountOfEdges());
        click(sketch.moreInfo11);
        assertEquals("Hasse Diagram: Done", sketch.moreInfo11.getMessage());
        assertEquals("{(0, 1), (1, 2)}", sketch.g.cleanRelationToString());
        assertEquals("TopologicalSort: 0,1,2", sketch.moreInfo12.getMessage());

        // Inverse reverses both arrows; symmetric then adds the forward ones back, for 4 edges.
        click(sketch.moreInfo16);
        assertEquals("{(1, 0), (2, 1)}", sketch.g.cleanRelationToString());
        click(sketch.moreInfo14);
        assertEquals("Symmetric: true", sketch.moreInfo2.getMessage());
        assertEquals(4, sketch.g.amountOfEdges());
    }

    // Job 12
    @Test
    void moreShowsTheUndirectedPropertiesOfAWeightedGraph() {
        make(sketch.selectWeightedUndirectedGraph, 3);
        relate(0, 1, 1, 2);
        click(sketch.moreInfoExitButton);
        assertEquals("Weighted Undirected Info", sketch.moreInfoTitle.getMessage());
        String[] expected = {"Simple Graph: true", "Connected: true", "Kn: --", "Cn: --", "Cyclic Graph: false",
                "Multigraph: false", "Eulerian Circuit: false", "Eulerian Path: true", "Hamiltonian Circuit: false",
                "Hamiltonian Path: true", "Tree Graph: true"};
        assertArrayEquals(expected, messages(sketch.moreInfo1, sketch.moreInfo2, sketch.moreInfo3, sketch.moreInfo4,
                sketch.moreInfo5, sketch.moreInfo6, sketch.moreInfo7, sketch.moreInfo8, sketch.moreInfo9, sketch.moreInfo10,
                sketch.moreInfo11));
    }

    // Job 13
    @Test
    void minimumSpanningTreeIsDrawnGreen() {
        make(sketch.selectWeightedUndirectedGraph, 3);
        relate(0, 1, 1, 2, 0, 2);
        ((Weighted) sketch.g.getRelation(0, 1)).setWeight(1);
        ((Weighted) sketch.g.getRelation(1, 2)).setWeight(2);
        ((Weighted) sketch.g.getRelation(0, 2)).setWeight(3);
        // Weights were set to 1, 2 and 3 straight on the model so the expected tree is fixed: 0–1
        // and 1–2 are kept and 0–2 is left out.
        click(sketch.spanningTreeButton);
        assertTrue(green(0, 1));
        assertTrue(green(1, 2));
        assertFalse(green(0, 2));
        assertEquals("DONE", sketch.mainTopInfoBarButton.getMessage());
    }

    // Job 14
    @Test
    void dijkstraDrawsTheShortestPathGreenEvenWithAVertexBeyondTheEnd() {
        make(sketch.selectWeightedUndirectedGraph, 3);
        relate(0, 1, 1, 2);
        click(sketch.dijkstraAlgorithmButton);
        // After the Dijkstra button, the two clicks pick the start and the end; only 0–1 is
        // marked, though vertex 2 lies beyond the end.
        clickVertex(0, 1);
        assertTrue(green(0, 1));
        assertFalse(green(1, 2));
        assertEquals("DONE", sketch.mainTopInfoBarButton.getMessage());
    }
}
