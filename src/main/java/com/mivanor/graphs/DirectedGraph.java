package com.mivanor.graphs;

import com.mivanor.graphs.util.AdjacentMatrix;
import com.mivanor.graphs.util.DirectedRelation;
import com.mivanor.graphs.util.Relation;
import com.mivanor.graphs.util.Vertex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Stack;

/**
 * Graph whose relations are directed.
 * Class have methods to test relations, and to remove, add them to graph.
 */
public class DirectedGraph extends Graph {

    public DirectedGraph() {
    }

    public DirectedGraph(HashSet<Vertex> vertexHashSet, ArrayList<Relation> relationArrayList) {
        super(vertexHashSet, relationArrayList);
    }

    /**
     * Method checks whether every vertex has a loop.
     *
     * @return True if relation is reflexive;
     */
    public boolean isReflexive() {
        // An empty vertex set or relation list gives false. Otherwise the result is true only if
        // every vertex has a loop.
        boolean result = false;
        if (getVertexSet().size() != 0 && getRelationList().size() != 0) {
            for (Vertex v :
                    getVertexSet()) {
                if (getRelation(v, v) == null) {
                    result = false;
                    break;
                } else {
                    result = true;
                }
            }
        }
        return result;
    }


    public boolean isEquivalenceRelation() {
        return isReflexive() && isSymmetric() && isTransitive();
    }


    public boolean isOrderRelation() {
        return isReflexive() && isAntiSymmetric() && isTransitive();
    }


    /**
     * An empty relation list counts as symmetric.
     */
    public boolean isSymmetric() {
        for (Relation r :
                getRelationList()) {
            if (!isRelationHere(r.getPos2(), r.getPos1())) {
                return false;
            }
        }
        return true;
    }


    public boolean isAntiSymmetric() {
        for (Relation r :
                getRelationList()) {
            // Loops are skipped because the reverse of a loop is itself.
            if ((!r.isLoop()) && isRelationHere(r.getPos2(), r.getPos1())) {
                return false;
            }
        }
        return true;
    }


    public boolean isTransitive() {
        // An empty relation list counts as transitive without running the check.
        return getRelationList().size() == 0 || warshallAlgorithm(this, WarshallAlgorithm.CHECK);
    }

    public void addReflexiveClause() {
        for (Vertex v : getVertexSet()) {
            if (!isRelationHere(v, v)) {
                // Vertices are addressed by their hashCode, which this class uses as the vertex
                // id.
                addRelation(v.hashCode(), v.hashCode());
            }
        }
    }

    public void addSymmetricClause() {
        // The start index is read once, so added reverse relations are not revisited as long as
        // they go after the existing ones.
        for (int i = getRelationList().size() - 1; i >= 0; i--) {
            Relation r = getRelationList().get(i);
            if (!isRelationHere(r.getPos2(), r.getPos1())) {
                addRelation(r.getPos2().hashCode(), r.getPos1().hashCode());
            }
        }

    }

    public void addTransitiveClause() {
        warshallAlgorithm(this, WarshallAlgorithm.ADD);
    }


    public boolean hasseDiagram() {
        boolean result;
        // The graph is changed only when the relation is an order relation.
        if (isOrderRelation()) {
            removeLoops();
            // Must follow loop removal, since a loop would otherwise look like a shortcut.
            removeAllShortCuts();

            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Returns the result of {@link #topologicalSort()} as comma separated vertex ids, or "&lt;NONE&gt;" if there is none.
     */
    public String topologicalSortToString() {
        String sortText;
        ArrayList<Vertex> topologicalSort = topologicalSort();
        if (topologicalSort == null) {
            sortText = "<NONE>";
        } else {
            StringBuilder output = new StringBuilder();
            Object[] vertexList = topologicalSort.toArray();
            for (int i = 0; i < vertexList.length; i++) {
                if (vertexList[i] instanceof Vertex) {
                    output.append(vertexList[i].hashCode());
                    // Separators go between ids only, so there is no trailing comma. For ids 1, 2
                    // and 3 the text is "1,2,3".
                    if (i != vertexList.length - 1) output.append(",");
                }
            }
            sortText = output.toString();
        }
        return sortText;
    }


    public ArrayList<Vertex> topologicalSort() {

        ArrayList<Vertex> list;
        // The sort is attempted only when the relation is antisymmetric and neither reflexive
        // nor symmetric; otherwise null is returned.
        if (isAntiSymmetric() && !isReflexive() && !isSymmetric()) {

            // Counts the incoming relations of every vertex in a relation. A vertex in no relation
            // is absent from the result.
            HashMap<Vertex, Integer> incoming = new HashMap<>();
            for (Relation r : getRelationList()) {
                incoming.putIfAbsent(r.getPos1(), 0);
                incoming.merge(r.getPos2(), 1, Integer::sum);
            }

            list = new ArrayList<>();
            for (Vertex v : incoming.keySet()) {
                if (incoming.get(v) == 0) list.add(v);
            }

            // A vertex is listed once all its predecessors are listed. Vertices left unlisted lie
            // on a cycle, and then there is no order.
            for (int i = 0; i < list.size(); i++) {
                ArrayList<DirectedRelation> outgoing = getLeftSideRelation(list.get(i));
                if (outgoing != null)
                    for (DirectedRelation dr : outgoing) {
                        if (incoming.merge(dr.getPos2(), -1, Integer::sum) == 0) list.add(dr.getPos2());
                    }
            }
            if (list.size() != incoming.size()) return null;
        } else return null;


        return list;
    }

    /**
     * Remove loops if they exist
     */
    private void removeLoops() {
        // Removes backwards so the remaining indices stay valid.
        for (int i = getRelationList().size() - 1; i >= 0; i--) {
            if (getRelationList().get(i).isLoop()) {
                getRelationList().remove(i);
            }
        }


    }

    /**
     * Remove all shortcuts if they exist
     */
    private void removeAllShortCuts() {
        warshallAlgorithm(this, WarshallAlgorithm.REMOVE);
    }

    /**
     * Overall Warshall Algorithm
     *
     * @param g       Graph where it can work
     * @param command decides whether to add the transitive closure, remove all shortcuts or check transitivity
     * @return for CHECK: whether the relation is transitive (false as soon as a missing shortcut is found);
     * for ADD and REMOVE: whether any pair of chained relations was processed.
     */
    private static boolean warshallAlgorithm(Graph g, WarshallAlgorithm command) {
        boolean output = command == WarshallAlgorithm.CHECK;
        if (g != null && g instanceof DirectedGraph) {
            DirectedGraph workingGraph = (DirectedGraph) g;

            AdjacentMatrix matrix = new AdjacentMatrix(workingGraph);


            if (command == WarshallAlgorithm.REMOVE) {
                // Loops are dropped first; otherwise a loop chained with itself or another
                // relation would count as a shortcut.
                workingGraph.removeLoops();
            }

            for (int i = 0; i < workingGraph.amountOfVertex(); i++) {
                matrix.updateMatrix(workingGraph); //Also update matrix information

                ArrayList<Relation> removeRelationArray = new ArrayList<>();


                // Walks the list backwards so relations appended during ADD do not shift the
                // indices still to be visited.
                for (int j = workingGraph.getRelationList().size() - 1; j >= 0; j--) {
                    Relation r = workingGraph.getRelationList().get(j);

                    ArrayList<DirectedRelation> possibleShortCuts = workingGraph.getLeftSideRelation(r.getPos2());
                    if (possibleShortCuts != null)
                        for (DirectedRelation dr :
                                possibleShortCuts) {
                            switch (command) {
                                case ADD: // Add transition closure command
                                    output = true;

                                    if (matrix.getValueAt(r.getPos1(), dr.getPos2()) == 0 && !workingGraph.isRelationHere(r.getPos1(), dr.getPos2())) {
                                        workingGraph.addRelation(r.getPos1().hashCode(), dr.getPos2().hashCode());
                                    }
                                    break;

                                // Removing during the scan would change the list being indexed, so
                                // deletions wait until the pass ends.
                                case REMOVE: // collect the relations to delete, they are removed after the scan
                                    output = true;
                                    if (matrix.getValueAt(r.getPos1(), dr.getPos2()) > 0) {
                                        removeRelationArray.add(workingGraph.getRelation(r.getPos1(), dr.getPos2()));
                                    }
                                    break;

                                case CHECK: // check if every possible shortcut exists, this will help us decide if relation is transitive
                                    // For r = (a, b) and dr = (b, c), a missing direct relation
                                    // (a, c) means the relation is not transitive.
                                    if (matrix.getValueAt(r.getPos1(), dr.getPos2()) == 0 && !workingGraph.isRelationHere(r.getPos1(), dr.getPos2())) {
                                        return false;
                                    }
                                    break;

                            }
                        }
                }
                if (command == WarshallAlgorithm.REMOVE) { //Remove collected shortcuts
                    for (Relation removeR : removeRelationArray) {
                        workingGraph.removeRelation(removeR);
                    }
                }
            }
        }

        return output;
    }


    /**
     * Method change relations -> swap pos1 <-> pos2
     */
    public void inverseRelation() {
        // Swaps the relation objects in place; calling this twice restores the original
        // directions.
        for (Relation r : getRelationList()) {
            r.swap();
        }
    }


    /**
     * Find relations that start at the given vertex.
     *
     * @param ver vertex on the left side (pos1) of the relations.
     * @return ArrayList of relations starting at the vertex, or null if there are none.
     */
    public ArrayList<DirectedRelation> getLeftSideRelation(Vertex ver) {
        return getSideRelation(ver, null);
    }

    /**
     * Find relations that start at the vertex with the given id.
     *
     * @param id id of vertex on the left side (pos1) of the relations.
     * @return ArrayList of relations starting at the vertex, or null if there are none.
     * @see #getLeftSideRelation(Vertex ver)
     */
    public ArrayList<DirectedRelation> getLeftSideRelation(int id) {
        return getSideRelation(getVertex(id), null);
    }

    /**
     * Find relations that end at the given vertex.
     *
     * @param ver vertex on the right side (pos2) of the relations.
     * @return ArrayList of relations ending at the vertex, or null if there are none.
     */
    public ArrayList<DirectedRelation> getRightSideRelation(Vertex ver) {
        return getSideRelation(null, ver);
    }


    /**
     * Find relations that end at the vertex with the given id.
     *
     * @param id id of vertex on the right side (pos2) of the relations.
     * @return ArrayList of relations ending at the vertex, or null if there are none.
     * @see #getRightSideRelation(Vertex ver)
     */
    public ArrayList<DirectedRelation> getRightSideRelation(int id) {
        return getSideRelation(null, getVertex(id));
    }

    /**
     * Helper Method for other getSideRelation...();
     *
     * @param leftSide  if not null, relations whose pos1 is this vertex are returned.
     * @param rightSide used only when leftSide is null; relations whose pos2 is this vertex are returned.
     * @return ArrayList of matching relations, or null if there are none.
     */
    private ArrayList<DirectedRelation> getSideRelation(Vertex leftSide, Vertex rightSide) {
        // A new list is built on every call, so callers may remove entries from it without
        // changing the graph's relation list.
        ArrayList<DirectedRelation> output = new ArrayList<>();
        if (leftSide != null) {
            for (Relation r : getRelationList()) {
                if (r.getPos1().equals(leftSide)) {
                    // Every relation must be a DirectedRelation, otherwise this cast throws
                    // ClassCastException.
                    output.add((DirectedRelation) r);
                }
            }
        } else if (rightSide != null) {
            for (Relation r : getRelationList()) {
                if (r.getPos2().equals(rightSide)) {
                    output.add((DirectedRelation) r);
                }
            }
        }
        // Returns null rather than an empty list, so callers must null-check before iterating.
        if (output.size() == 0) {
            output = null;
        }
        return output;
    }

    public void printRelationStatus() {
        System.out.println("                Ref: -> " + isReflexive());
        System.out.println("                Sym: -> " + isSymmetric());
        System.out.println("            AntiSym: -> " + isAntiSymmetric());
        System.out.println("               Tran: -> " + isTransitive());
        System.out.println("Equivalance Relation -> " + isEquivalenceRelation());
        System.out.println("     Order Relation: -> " + isOrderRelation());
    }


    @Override
    public boolean addRelation(Vertex pos1, Vertex pos2) {
        // Wraps every new relation as a DirectedRelation, which the cast in getSideRelation relies
        // on.
        return addRelation(new DirectedRelation(pos1, pos2));
    }


    /**
     * A loop counts as a cycle. Otherwise a vertex reached again while still on the visiting stack
     * closes a cycle.
     */
    @Override
    public boolean isCycle() {
        boolean result;
        if (isLoop()) {
            result = true;
        } else if (getRelationList() == null) {
            result = false;
        } else {
            ArrayList<Vertex> visited = new ArrayList<>();
            for (Vertex current : getVertexSet()) {
                if (!visited.contains(current)) {
                    Stack<Vertex> visiting = new Stack<>();
                    visiting.add(current);
                    while (true) {

                        ArrayList<DirectedRelation> neighbours = getLeftSideRelation(current);
                        if (neighbours != null)
                            for (int i = neighbours.size() - 1; i >= 0; i--) {
                                // Fully explored vertices cannot lie on the current path, so they
                                // are skipped.
                                if (visited.contains(neighbours.get(i).getPos2())) {
                                    neighbours.remove(i);
                                }
                            }

                        if (neighbours == null || neighbours.size() == 0) {
                            visited.add(current);
                            if (visiting.size() > 0) {
                                current = visiting.pop();
                            } else {
                                break;
                            }
                            continue;
                        }

                        current = neighbours.get(0).getPos2();

                        if (visiting.contains(current)) {
                            return true;
                        }
                        visiting.add(current);

                    }
                }
            }
            result = false;
        }


        return result;
    }

    /**
     * Weak is tested first; isWeaklyConnected already excludes strongly connected graphs. Returns
     * an empty string when the graph is not connected at all.
     */
    public String typeOfConnection() {
        if (super.isConnected()) {
            if (isWeaklyConnected()) {
                return "Weak";
            } if (isStronglyConnected()) {
                return "Strong";
            }
        }
        return "";
    }

    @Override
    public boolean isConnected() {
        return isWeaklyConnected() || isStronglyConnected();
    }

    private boolean isWeaklyConnected() {
        return super.isConnected() && !isStronglyConnected();
    }

    /**
     * Kosaraju-style check: the first pass records finish order over all vertices, then the
     * relations are reversed and one traversal starts from the vertex that finished last. The
     * graph is strongly connected only if that traversal reaches every vertex.
     */
    private boolean isStronglyConnected() {
        boolean result;
        if (!super.isConnected()) {
            result = false;
        } else {
            Stack<Vertex> finishTime = new Stack<>();
            Iterator<Vertex> it = getVertexSet().iterator();
            while (it.hasNext()) {
                DFSTraversal(it.next(), new Stack<>(), finishTime);
            }
            inverseRelation();

            Stack<Vertex> connectedComponent = new Stack<>();

            DFSTraversal(finishTime.pop(), new Stack<>(), connectedComponent);

            // Reverses the relations a second time so the graph leaves this method with its
            // original directions.
            inverseRelation();
            result = connectedComponent.size() == getVertexSet().size();
        }
        return result;
    }

    /**
     * Iterative DFS: startTime holds the current path and finishTime collects vertices once they
     * have no unseen neighbour. Because finishTime is shared across calls, its top is always the
     * vertex that finished last.
     */
    private void DFSTraversal(Vertex current, Stack<Vertex> startTime, Stack<Vertex> finishTime) {

        // Already started or finished vertices are skipped, so repeated calls from the outer loop
        // cost nothing for them.
        if (startTime.contains(current) || finishTime.contains(current)) return;

        while (true) {

            ArrayList<DirectedRelation> neighbours = getLeftSideRelation(current);
            if (neighbours != null) {
                for (int i = neighbours.size() - 1; i >= 0; i--) {
                    DirectedRelation dr = neighbours.get(i);
                    if (startTime.contains(dr.getPos2()) || finishTime.contains(dr.getPos2())) {
                        // Neighbours already seen, and loops, are dropped so the walk only moves
                        // to vertices it has not started.
                        neighbours.remove(dr);
                    } else if (dr.isLoop()) {
                        neighbours.remove(dr);
                    }
                }
            }
            if (neighbours == null || neighbours.size() == 0) {
                finishTime.push(current);
                if (startTime.size() > 0) {
                    current = startTime.pop();
                } else {
                    break;
                }
                continue;
            }
            startTime.push(current);
            current = neighbours.get(0).getPos2();
        }


    }
}
