package com.mivanor.graphs;

import com.mivanor.graphs.util.Relation;
import com.mivanor.graphs.util.UndirectedRelation;
import com.mivanor.graphs.util.Vertex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class UndirectedGraph extends Graph {
    public UndirectedGraph() {
        super();
    }
    public UndirectedGraph (HashSet<Vertex> vertexHashSet, 
                            ArrayList<Relation> relationArrayList) {
        super(vertexHashSet, relationArrayList);
    }
    
    /**
     * Twierdzenie o uścisku dłoni wykorzystując grafy.
     * Łączna ilość stopni wierzchołków w grafie jest 2x wieksza
     * od ilości krawędzi.</br>
     * Twierdzenie dowodzi, że dla grafów nieskierowanych</br>
     *                      deg(G) = 2 * |E|, for |E|>=0
     *                      </br>deg(G)= suma stopni wszystkich wierzchołków w grafie
     *                      </br>|E| - rozmiar grafu
     * @return int, które reprezenntuje stopień grafu. 
     */
    public int handshakeLemma() {
        // Each edge adds one to the degree of both endpoints, so the degree sum is twice the edge
        // count: 3 edges give 6. A loop counts twice, which matches vertexDegree.
        return 2 * amountOfEdges();
    }
    public int degree() {
        return handshakeLemma();
    }
    
    /**
     * Definicja:</br>
     * Nazywamy graf prostym, gdy graf nie posiada podwójnych krawędzi 
     * (m.e. tylko jedna krawędź incydentna z wybranymi 2 wierzchołkami) oraz
     * <b>nie posiada pętli</b>.</br>
     * Czyli żadne dwa wierzchołki grafu nie są połączone bezpośrednio przy pomocy 
     * więcej niż jednej krawędzi. Żadne wierzchołki nie są połączone samymi sobą.
     * @return <b>True</b> jeśli graf spełnia wymienione wymagania, inaczej 
     * false.
     */
    public boolean isSimpleGraph() {
        boolean output = false;
        // Any loop makes the graph non-simple. After that, repeated relations are detected with
        // Relation.equals.
        if (!isLoop()) {
            boolean noDuplicates = true;
            ArrayList<Relation> usedRelation = new ArrayList<>();
            for (Relation r: getRelationList()) {
                if (!usedRelation.contains(r)) {
                    usedRelation.add(r);
                } else {
                    noDuplicates = false;
                    break;
                }
            }
            output = noDuplicates;
        }
        return output;
    }
    
    /**
     * K - oznacza graf pełny.</br>
     * W grafie pełnym każda para różnych wierzchołków jest połączona krawędzią,
     * zgodnie z formułą:
     *      |E| = |V|(|V| - 1) / 2
     *      
     * @return <b>True</b> jeśli graf jest pełny, <b>false</b> wpp.
     */
    public boolean isCompleteGraph() {
        boolean complete = false;
        // Checks every ordered pair of distinct vertices and relies on the orientation-free
        // isRelationHere override. The inner break stops only the current row; complete stays
        // false afterwards.
        if (isConnected()
            && !isLoop()) {
            complete = true;
            for (Vertex v : getVertexSet()) {
                for (Vertex otherV : getVertexSet()) {
                    if (!v.equals(otherV)) {
                        if (!isRelationHere(v.hashCode(), otherV.hashCode())) {
                            complete = false;
                            break;
                        }
                    }
                }
            }
            
        } 
        return complete;
    }
    
    public String getCompleteGraphToString() {
        return ((isCompleteGraph()) 
                ? "K" + amountOfVertex()
                : "--");
    }
    
    public boolean isCurcuit() {
        if (isConnected()) {
            for (Vertex v : getVertexSet()) {
                // Here a circuit means a connected graph in which every vertex belongs to exactly
                // two relations, as in a triangle.
                if (relationMemberCount(v) != 2) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
    
    public boolean isEulerianCircuit() {
        for (Vertex v : getVertexSet()) {
            if (vertexDegree(getRelationList(), v) % 2 != 0) {
                return false;
            }
        }
        return isConnected();
    }
    
    public boolean isEulerianPath() {
        int oddDegreeCount = 0;
        for (Vertex v : getVertexSet()) {
            if (vertexDegree(getRelationList(), v) % 2 != 0) {
                ++oddDegreeCount;
            }
        }
        // An Euler path needs exactly two odd-degree vertices. Zero odd-degree vertices is the
        // isEulerianCircuit case and gives false here.
        return isConnected() && oddDegreeCount == 2;
    }
    
    public boolean isHamiltonianCurcuit() {
        for (Vertex v : getVertexSet()) {
            if (vertexDegree(getRelationList(), v) < 2) {
                return false;
            }
        }
        // Degree two at every vertex is only necessary, so a search for the circuit follows.
        return isConnected() && isHamiltonian(true);
    }
    
    public boolean isHamiltonianPath() {
        int vertexWithLowdegree = 0;
        for (Vertex v : getVertexSet()) {
            if (vertexDegree(getRelationList(), v) < 2 ) {
                ++vertexWithLowdegree;
            }
        }
        return isConnected() && vertexWithLowdegree <=2 && isHamiltonian(false);
    }
    
    /**
     * Searches for a walk that passes through every vertex once, from each start vertex in turn.
     * A circuit passes through every vertex, so for it one start is enough. Walks that visited the
     * same vertices and end at the same one go on alike, so a state that failed is not tried again.
     */
    private boolean isHamiltonian(boolean circuit) {
        HashSet<List<Object>> deadEnds = new HashSet<>();
        for (Vertex start : getVertexSet()) {
            BitSet visited = new BitSet();
            visited.set(start.hashCode());
            if (hamiltonianWalk(start, start, null, visited, deadEnds, circuit)) {
                return true;
            } else if (circuit) {
                return false;
            }
        }
        return false;
    }
    
    /**
     * Extends the walk that ends at last and came through the relation from; visited holds the ids
     * of its vertices. Once every vertex is visited, a circuit still needs another relation from
     * last back to start.
     */
    private boolean hamiltonianWalk(Vertex start, Vertex last, Relation from,
                                    BitSet visited, HashSet<List<Object>> deadEnds,
                                    boolean circuit) {
        List<Object> state = Arrays.asList(visited.clone(), last);
        boolean allVisited = visited.cardinality() == amountOfVertex();
        if (!circuit && allVisited) {
            return true;
        } else if (deadEnds.contains(state)) {
            return false;
        }
        for (Relation r : getRelationList()) {
            Vertex next = r.getPos1().equals(last) ? r.getPos2()
                        : (r.getPos2().equals(last) ? r.getPos1() : null);
            if (allVisited) {
                if (r != from && start.equals(next)) {
                    return true;
                }
            } else if (next != null && !visited.get(next.hashCode())) {
                visited.set(next.hashCode());
                if (hamiltonianWalk(start, next, r, visited, deadEnds, circuit)) {
                    return true;
                }
                visited.clear(next.hashCode());
            }
        }
        deadEnds.add(state);
        return false;
    }
    
    public String getCurcuitToString() {
        return ((isCurcuit()) ? "C" + amountOfVertex()
                              : "--");
    }
    
    /**
     * Stopień wierzchołka w podanej liście relacji.
     * @param list 
     * @param v 
     * @return 
     */
    public static int vertexDegree(ArrayList<Relation> list ,Vertex v) {
        int sum = 0;
        if (list != null
         && v != null) {
            for (Relation r : list) {
                // Both checks run, so a loop on v adds 2 to its degree.
                if (r.getPos1().equals(v))
                    ++sum;
                if (r.getPos2().equals(v))
                    ++sum;
            }
        }
        return sum;
    }
    
    /**
     * Suma stopni obu wierzchołków relacji.
     * @param list 
     * @param r 
     * @return 
     */
    public static int relationDegree(ArrayList<Relation> list, Relation r) {
        int amount = vertexDegree(list, r.getPos1());
        amount += vertexDegree(list, r.getPos2());
        return amount;
    }
    
    public int relationMemberCount(Vertex ver) {
        int sum = 0;
        if (ver != null) {
            for (Relation r : getRelationList()) {
                if (r.contains(ver)) {
                    ++sum;
                }
            }
        }
        return sum;
    }
    
    public boolean isTree() {
        return (!isLoop() && isConnected() && !isMultigraph() && !isCycle());
    }
    
    
    @Override
    public Relation getRelation(int pos1ID, int pos2ID) {
        // Tries pos1 to pos2 first, then the reverse, so an edge is found whichever way round it
        // was stored.
        Relation output = super.getRelation(pos1ID, pos2ID);
        if (output == null) {
            output = super.getRelation(pos2ID, pos1ID);
        }
        return output;
    }
    
    @Override
    public boolean addRelation(Vertex pos1, Vertex pos2) {
        return addRelation(new UndirectedRelation(pos1, pos2));
    }
    
    @Override
    public boolean isRelationHere(int pos1ID, int pos2ID) {
        return super.isRelationHere(pos1ID, pos2ID) 
            || super.isRelationHere(pos2ID, pos1ID);
    }
    
    /**
     * Sprawdza czy graf ma cykl.</br>
     * Definicja: "A cycle is a closed loop of edges and vertices."
     * @return <b>True</b> jezeli w grafie znajduje się jakikolwiek cykl,
     * <b>False<b> wpp.
     */
    @Override
    public boolean isCycle() {
        // Depth-first walk over every component. A vertex pushed by two neighbours before it is
        // popped gets recorded twice in visited, and any repeated id means a cycle. In triangle
        // a-b-c starting at a, b is pushed by both a and c and is recorded twice. In path a-b-c no
        // id repeats.
        if (isLoop()) {
            return true;
        } else if (getRelationList() == null) {
            return false;
        } else {
            ArrayList<Integer> visited = new ArrayList<>();
            Iterator<Vertex> it = this.getVertexSet().iterator();
            
            while (it.hasNext()) {
                Vertex current = it.next();
                if (!visited.contains(current.hashCode())) {
                    Stack<Vertex> workingStack = new Stack<>();
                    findAndApply(workingStack, visited, current);
                    do {
                        // A vertex is recorded after its neighbours have been pushed. The first
                        // pass of this loop records the start vertex.
                        visited.add(current.hashCode());
                        if (workingStack.size() != 0) {
                            current = workingStack.pop();
                            findAndApply(workingStack, visited, current);
                        } else {
                            break;
                        }
                    } while (true);
                }
            }
            for (Integer num : visited) {
                int sum = 0;
                for (Integer otherNum : visited) {
                    if (otherNum.equals(num)) {
                        ++sum;
                    }
                }
                if (sum > 1) {
                    return true;
                }
            }
            return false;
        }
    }
    
    private void findAndApply(Stack<Vertex> stack, 
                              ArrayList<Integer> visited, 
                              Vertex current) {
        // Only neighbours not yet recorded are pushed, but the same vertex can still be pushed
        // more than once.
        ArrayList<Vertex> neighbours = getNeighbours(current);
        for (Vertex v : neighbours) {
            if (!visited.contains(v.hashCode())) {
                stack.push(v);
            }
        }
    }
    
    /**
     * A null input gives null. Parallel edges list the same neighbour more than once, and a loop
     * lists v itself once.
     */
    public ArrayList<Vertex> getNeighbours(Vertex v) {
        ArrayList<Vertex> output;
        if (v == null) {
            output = null;
        } else {
            output = new ArrayList<>();
            for (Relation r : getRelationList()) {
                if (r.getPos1().equals(v)) {
                    output.add(r.getPos2());
                } else if (r.getPos2().equals(v)){
                    output.add(r.getPos1());
                }
            }
        }
        return output;
    }
}
