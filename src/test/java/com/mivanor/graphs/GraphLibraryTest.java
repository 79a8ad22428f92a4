/*
 * Unit tests for the graph library, run against six shared vertices that are rebuilt before every
 * test. Small helpers turn flat int lists into directed, undirected or weighted graphs over those
 * vertices. Each test checks one group of behaviour: editing by object, id or position; relation
 * properties and closures; topological sort; connectivity and cycles; degree and path properties;
 * Dijkstra and Kruskal; and the text views. Assertions read vertex i as id i, which holds because
 * the global id counter is reset before the vertices are created.
 */
package com.mivanor.graphs;

import com.mivanor.graphs.tree.SpanningTree;
import com.mivanor.graphs.util.AdjacentMatrix;
import com.mivanor.graphs.util.UndirectedRelation;
import com.mivanor.graphs.util.Vertex;
import com.mivanor.graphs.util.WeightedUndirectedRelation;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.jupiter.api.Assertions.*;

class GraphLibraryTest {

    /**
     * Rebuilt for each test: v[i] sits at x = 10·i, y = 20, so v[2] is at (20, 20) and v[3] at
     * (30, 20).
     */
    private Vertex[] v;

    @BeforeEach
    void vertices() {
        // Resetting the shared counter first gives the six new vertices ids 0 to 5 in every test,
        // whatever the test order, so texts like "DR(0, 1)" match the array indexes.
        Vertex.globalID = 0;
        v = new Vertex[6];
        for (int i = 0; i < v.length; i++) v[i] = new Vertex(10f * i, 20f, 4f);
    }

    /**
     * Reads (from, to) index pairs, so directed(0, 1, 1, 2) gives the arrows 0→1 and 1→2.
     */
    private DirectedGraph directed(int... pairs) {
        DirectedGraph g = new DirectedGraph();
        for (int i = 0; i < pairs.length; i += 2) g.addRelation(v[pairs[i]], v[pairs[i + 1]]);
        return g;
    }

    private UndirectedGraph undirected(int... pairs) {
        UndirectedGraph g = new UndirectedGraph();
        for (int i = 0; i < pairs.length; i += 2) g.addRelation(v[pairs[i]], v[pairs[i + 1]]);
        return g;
    }

    /**
     * Reads (from, to, weight) triples and ignores the add result, so a relation the graph rejects
     * is just left out.
     */
    private WeightedUndirectedGraph weighted(int... triples) {
        WeightedUndirectedGraph g = new WeightedUndirectedGraph();
        for (int i = 0; i < triples.length; i += 3) g.addRelation(v[triples[i]], v[triples[i + 1]], triples[i + 2]);
        return g;
    }

    // Job 15
    @Test
    void buildsAndEditsGraphsByObjectIdAndPosition() {
        UndirectedGraph g = new UndirectedGraph();
        // With a null among the arguments addVertex returns false, and v[3] is not added either.
        assertTrue(g.addVertex(v[0], v[1], v[2]));
        assertFalse(g.addVertex(v[3], null));
        assertFalse(g.isVertexHere(v[3]));
        // Relations can be added by vertex id; id 5 was never added, so that call returns false.
        assertTrue(g.addRelation(0, 1));
        assertFalse(g.addRelation(0, 5));
        // Adding a relation object also brings its missing end v[3] into the graph.
        assertTrue(g.addRelation(new UndirectedRelation(v[2], v[3])));
        assertTrue(g.isVertexHere(3));
        // Position lookup accepts a small offset: (21, 21) finds v[2] at (20, 20).
        assertSame(v[2], g.getVertex(21f, 21f));
        assertNotNull(g.getRelation(1, 0));
        assertEquals(1, g.getRelation(v[3]).length);

        assertTrue(g.removeRelation(1, 0));
        assertFalse(g.isRelationHere(v[0], v[1]));
        // (30, 20) is v[3]; removing it also drops its edge to v[2], and 0–1 was already removed,
        // so no edges remain.
        assertTrue(g.removeVertex(30f, 20f));
        assertEquals(0, g.amountOfEdges());
        assertTrue(g.removeVertex(2));
        assertTrue(g.removeVertex(v[1]));
        assertEquals(1, g.amountOfVertex());
    }

    // Job 16
    @Test
    void directedPropertiesToolsAndStatus() {
        // Loops on 0..2 plus 0→1, 1→2 and 0→2: reflexive, antisymmetric and transitive, so an
        // order relation but not an equivalence.
        DirectedGraph order = directed(0, 0, 1, 1, 2, 2, 0, 1, 1, 2, 0, 2);
        assertTrue(order.isOrderRelation());
        assertFalse(order.isEquivalenceRelation());
        // hasseDiagram rewrites the graph in place, dropping the loops and the implied 0→2 and
        // leaving the chain.
        assertTrue(order.hasseDiagram());
        assertEquals(directed(0, 1, 1, 2), order);
        assertEquals("0,1,2", order.topologicalSortToString());
        // Weak, because the arrows never lead from 2 back to 0.
        assertEquals("Weak", order.typeOfConnection());
        assertFalse(order.isCycle());

        // Reversing gives 1→0 and 2→1; the symmetric clause then adds the forward arrows back, so
        // every vertex reaches every other and a cycle appears.
        order.inverseRelation();
        assertEquals(directed(1, 0, 2, 1), order);
        order.addSymmetricClause();
        assertEquals("Strong", order.typeOfConnection());
        assertTrue(order.isCycle());
        // Reflexive then transitive closure over three mutually reachable vertices yields all 3×3
        // = 9 ordered pairs.
        order.addReflexiveClause();
        order.addTransitiveClause();
        assertTrue(order.isEquivalenceRelation());
        assertEquals(9, order.amountOfEdges());

        // printRelationStatus writes to standard output, so output is captured here and restored
        // in finally even if the call throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            order.printRelationStatus();
        } finally {
            System.setOut(out);
        }
        // Keeps the last word of each printed line and compares the six flags in print order.
        assertEquals("true,true,false,true,true,false", String.join(",",
                printed.toString().lines().map(l -> l.substring(l.lastIndexOf(' ') + 1)).toArray(String[]::new)));
    }

    @Test
    void transitivityNeedsEveryShortcutAndHoldsWithoutChains() {
        // With no chain a→b→c the relation is transitive by default; 0→1→2 needs 0→2, and 0→1→0
        // needs the loop 0→0.
        assertTrue(directed(0, 1).isTransitive());
        assertTrue(directed(0, 1, 0, 2).isTransitive());
        assertFalse(directed(0, 1, 1, 2).isTransitive());
        assertTrue(directed(0, 1, 1, 2, 0, 2).isTransitive());
        assertFalse(directed(0, 1, 1, 0).isTransitive());
    }

    @Test
    void topologicalSortListsPredecessorsFirstAndNoneForACycle() {
        // The arrow 0→3 must not place 3 before 1 and 2; a cycle has no order, so the sort gives
        // "<NONE>" as text and null as a list.
        assertEquals("0,1,2,3", directed(0, 3, 0, 1, 1, 2, 2, 3).topologicalSortToString());
        assertEquals("<NONE>", directed(0, 1, 1, 2, 2, 0).topologicalSortToString());
        assertNull(directed(0, 1, 1, 0).topologicalSort());
        DirectedGraph withLonelyVertex = directed(1, 2);
        withLonelyVertex.addVertex(v[0]);
        // v[0] has no relations and does not appear in the sort output.
        assertEquals("1,2", withLonelyVertex.topologicalSortToString());
    }

    @Test
    void hasseDiagramOnlyForOrderRelationsAndClosuresMakeOne() {
        // Without loops and 0→2 the chain is not an order relation, so hasseDiagram returns false
        // and leaves both edges untouched.
        DirectedGraph notOrder = directed(0, 1, 1, 2);
        assertFalse(notOrder.hasseDiagram());
        assertEquals(2, notOrder.amountOfEdges());

        notOrder.addReflexiveClause();
        notOrder.addTransitiveClause();
        assertEquals(directed(0, 0, 1, 1, 2, 2, 0, 1, 1, 2, 0, 2), notOrder);
        assertTrue(notOrder.hasseDiagram());
        assertEquals(directed(0, 1, 1, 2), notOrder);

        DirectedGraph single = directed(0, 1);
        single.addReflexiveClause();
        // For a two-vertex chain the reflexive clause alone makes an order relation, since there
        // is no chain to close transitively.
        assertTrue(single.hasseDiagram());
        assertEquals("0,1", single.topologicalSortToString());
    }

    @Test
    void connectedNeedsAPathBetweenEveryPairOfVertices() {
        assertFalse(undirected(0, 1, 2, 3).isConnected());
        assertFalse(undirected(0, 1, 2, 3).isTree());
        // Every vertex has even degree, yet the two disjoint triangles are neither a circuit nor
        // an Eulerian circuit because they are not connected.
        UndirectedGraph triangles = undirected(0, 1, 1, 2, 2, 0, 3, 4, 4, 5, 5, 3);
        assertFalse(triangles.isCurcuit());
        assertFalse(triangles.isEulerianCircuit());
        assertTrue(undirected(0, 1, 1, 2).isConnected());

        // An empty graph counts as not connected, and a single vertex as connected.
        UndirectedGraph single = new UndirectedGraph();
        assertFalse(single.isConnected());
        single.addVertex(v[0]);
        assertTrue(single.isConnected());

        assertFalse(directed(0, 1, 2, 3).isConnected());
        // Disconnected directed graphs give "", mutual reachability gives "Strong", and connection
        // only when direction is ignored gives "Weak".
        assertEquals("", directed(0, 1, 2, 3).typeOfConnection());
        assertEquals("Strong", directed(0, 1, 1, 0).typeOfConnection());
        assertEquals("Weak", directed(0, 1, 2, 1).typeOfConnection());
    }

    @Test
    void cyclesInBothKindsOfGraph() {
        assertTrue(undirected(0, 1, 1, 2, 2, 0).isCycle());
        assertTrue(undirected(0, 1, 1, 2, 2, 3, 3, 0).isCycle());
        assertFalse(undirected(0, 1, 1, 2, 1, 3).isCycle());
        // A single loop counts as a cycle in both kinds of graph. The directed 0→1→2 with the
        // shortcut 0→2 is not a cycle, though its undirected shape is a triangle.
        assertTrue(undirected(0, 0).isCycle());
        assertTrue(directed(0, 1, 1, 2, 2, 0).isCycle());
        assertFalse(directed(0, 1, 1, 2, 0, 2).isCycle());
        assertTrue(directed(1, 1).isCycle());
    }

    // Job 17
    @Test
    void undirectedPropertiesAndDegrees() {
        UndirectedGraph triangle = undirected(0, 1, 1, 2, 2, 0);
        assertTrue(triangle.isSimpleGraph());
        assertEquals("K3", triangle.getCompleteGraphToString());
        assertEquals("C3", triangle.getCurcuitToString());
        assertTrue(triangle.isEulerianCircuit());
        assertFalse(triangle.isEulerianPath());
        assertTrue(triangle.isHamiltonianCurcuit());
        assertFalse(triangle.isTree());
        // Three edges give a degree sum of 6.
        assertEquals(6, triangle.handshakeLemma());

        UndirectedGraph path = undirected(0, 1, 1, 2);
        assertTrue(path.isTree());
        assertTrue(path.isEulerianPath());
        assertTrue(path.isHamiltonianPath());
        assertFalse(path.isHamiltonianCurcuit());
        assertEquals("--", path.getCompleteGraphToString());
        assertEquals("--", path.getCurcuitToString());
        assertEquals(2, UndirectedGraph.vertexDegree(path.getRelationList(), v[1]));
        assertEquals(3, UndirectedGraph.relationDegree(path.getRelationList(), path.getRelation(0)));

        // Degree two everywhere, yet no Hamiltonian circuit (two triangles on one vertex) or path (K2,4).
        UndirectedGraph bowtie = undirected(0, 1, 1, 2, 2, 0, 2, 3, 3, 4, 4, 2);
        assertFalse(bowtie.isHamiltonianCurcuit());
        assertTrue(bowtie.isHamiltonianPath());
        // K2,4 with sides {0,1} and {2,3,4,5}: a path alternates sides, so four vertices on one
        // side would need three on the other.
        assertFalse(undirected(0, 2, 0, 3, 0, 4, 0, 5, 1, 2, 1, 3, 1, 4, 1, 5).isHamiltonianPath());

        UndirectedGraph multi = undirected(0, 1, 1, 0, 1, 1);
        assertTrue(multi.isMultigraph());
        assertFalse(multi.isSimpleGraph());
        // Two parallel edges to 0 plus a loop give v[1] degree 4, so the loop counts twice.
        assertEquals(4, UndirectedGraph.vertexDegree(multi.getRelationList(), v[1]));
    }

    // Job 18
    @Test
    void weightedLowestCostTotalDijkstraAndKruskal() throws Exception {
        // Edges 0–1 and 1–2 of weight 1 and 0–2 of weight 5, for a total weight of 7.
        WeightedUndirectedGraph g = weighted(0, 1, 1, 1, 2, 1, 0, 2, 5);
        // Loops and a repeat of 0–2 given in reverse order are both rejected.
        assertFalse(g.addRelation(v[1], v[1], 1));
        assertFalse(g.addRelation(v[2], v[0], 1));
        assertEquals(1f, g.getLowestCostRelation().getWeight());
        assertEquals(7f, g.getTotalWeight());

        // Dijkstra returns a graph holding only the path's edges; the route to v[2] through v[1]
        // costs 2, less than the direct 5.
        assertEquals(weighted(0, 1, 1).getRelationList(), WeightedUndirectedGraph.dijkstraAlgorithm(g, v[0], v[1]).getRelationList());
        WeightedUndirectedGraph toTwo = WeightedUndirectedGraph.dijkstraAlgorithm(g, v[0], v[2]);
        assertEquals(weighted(0, 1, 1, 1, 2, 1).getRelationList(), toTwo.getRelationList());
        assertEquals(2f, toTwo.getTotalWeight());
        assertEquals(0, WeightedUndirectedGraph.dijkstraAlgorithm(g, v[0], v[0]).amountOfEdges());

        // Kruskal runs on a clone and keeps the two weight-1 edges.
        WeightedUndirectedGraph tree = SpanningTree.kruskalMethod(g.clone());
        assertEquals(weighted(0, 1, 1, 1, 2, 1), tree);
        assertThrows(NullPointerException.class, () -> SpanningTree.kruskalMethod(null));
        WeightedUndirectedGraph notSimple = weighted(0, 1, 1);
        // Adding straight to the relation list bypasses addRelation's repeat check, and Kruskal
        // then throws on the parallel edge.
        notSimple.getRelationList().add(new WeightedUndirectedRelation(v[0], v[1], 1));
        assertThrows(Exception.class, () -> SpanningTree.kruskalMethod(notSimple));
    }

    @Test
    void dijkstraBeyondTheEndVertexAndItsNullCases() {
        // The path to v[1] stops there, even though v[2] lies beyond it.
        WeightedUndirectedGraph line = weighted(0, 1, 4, 1, 2, 3);
        assertEquals(weighted(0, 1, 4).getRelationList(), WeightedUndirectedGraph.dijkstraAlgorithm(line, v[0], v[1]).getRelationList());
        assertEquals(0, WeightedUndirectedGraph.dijkstraAlgorithm(line, v[1], v[1]).amountOfEdges());

        // Null comes back for a null graph, an end vertex not in the graph, an unreachable end,
        // and a graph with no edges.
        assertNull(WeightedUndirectedGraph.dijkstraAlgorithm(null, v[0], v[1]));
        assertNull(WeightedUndirectedGraph.dijkstraAlgorithm(line, v[0], v[5]));
        assertNull(WeightedUndirectedGraph.dijkstraAlgorithm(weighted(0, 1, 1, 2, 3, 1), v[0], v[2]));
        WeightedUndirectedGraph noEdges = new WeightedUndirectedGraph();
        noEdges.addVertex(v[0], v[1]);
        assertNull(WeightedUndirectedGraph.dijkstraAlgorithm(noEdges, v[0], v[1]));
    }

    // Job 19
    @Test
    void textViewsAndAdjacentMatrix() {
        DirectedGraph g = directed(0, 1, 0, 1, 1, 1);
        assertEquals("G{V:2 E:3}", g.toString());
        assertEquals("RList{DR(" + v[0] + ", " + v[1] + "), DR(" + v[0] + ", " + v[1] + "), DR("
                + v[1] + ", " + v[1] + ")}", g.relationToString());
        assertEquals("RList{DR(0, 1), DR(0, 1), DR(1, 1)}", g.simpleRelationToString());
        // Repeated relations are grouped, as in "(0, 1)x2".
        assertEquals("{(0, 1)x2, (1, 1)}", g.cleanRelationToString());
        // One row per vertex counts the arrows to each id: row 0 has two arrows to 1, and row 1
        // has the loop.
        assertEquals("id 0,1\n 0[0,2]\n 1[0,1]", new AdjacentMatrix(g).toString());

        WeightedUndirectedGraph w = weighted(0, 1, 2);
        // The weighted view adds TW, the total weight.
        assertEquals("G{V:2 E:1, TW:2.0}", w.toString());
        assertEquals("RList{UR{0, 1, weight:2.0}}", w.simpleRelationToString());
        assertEquals("{{0, 1, w:2.0}}", w.cleanRelationToString());
        // Undirected relations keep the order they were given, here v[1] before v[0].
        assertEquals("RList{UR{" + v[1] + ", " + v[0] + "}}", undirected(1, 0).relationToString());
    }
}
