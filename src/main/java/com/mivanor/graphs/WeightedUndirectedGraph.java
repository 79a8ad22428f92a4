/*
 * Models an undirected graph whose relations carry float weights. Every add path ends in the
 * filtered addRelation(Relation), which rejects self-loops and relations already present in either
 * direction, and the base class then accepts only weighted relations. On top of the shared vertex
 * set and relation list it offers a cheapest-relation lookup, a total weight and a Dijkstra
 * search. The search returns a new graph holding only the relations of the path from start to end.
 */
package com.mivanor.graphs;

import com.mivanor.graphs.util.Relation;
import com.mivanor.graphs.util.Vertex;
import com.mivanor.graphs.util.WeightedUndirectedRelation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class WeightedUndirectedGraph extends UndirectedGraph {
    
    /**
     * Implicitly runs the base no-argument constructor, so the graph starts with an empty vertex
     * set and relation list.
     */
    public WeightedUndirectedGraph() {
    }
    public WeightedUndirectedGraph(HashSet<Vertex> vertexHashSet, 
                                   ArrayList<Relation> relationArrayList) {
        super(vertexHashSet, relationArrayList);
    }
    
    public WeightedUndirectedRelation getLowestCostRelation() {
        return getLowestCostRelation(getRelationList());
    }
    
    /**
     * Relations that are not weighted are skipped, and an empty list gives null. The strict
     * comparison keeps the first of equal weights, so weights 3, 1, 1 return the first relation of
     * weight 1.
     */
    public static WeightedUndirectedRelation getLowestCostRelation(ArrayList<Relation> relationList) {
        WeightedUndirectedRelation output = null;
        for (Relation r : relationList) {
            if (r instanceof WeightedUndirectedRelation) {
                if (output == null) {
                    output = (WeightedUndirectedRelation) r;
                } else {
                    if (((WeightedUndirectedRelation)r).getWeight() < output.getWeight()) {
                        output = (WeightedUndirectedRelation) r;
                    }
                }
            }
        }
        return output;
    }
    
    public static WeightedUndirectedGraph dijkstraAlgorithm(WeightedUndirectedGraph graph, 
                                                            Vertex start, 
                                                            Vertex end) {
        // Stays null when an argument is null, either vertex is missing, the graph has no
        // relations or it is not connected.
        WeightedUndirectedGraph output = null;
        
        if (graph != null && start != null && end != null) {
            if (graph.isVertexHere(start) && graph.isVertexHere(end)) {
                if (graph.amountOfEdges() == 0 || !graph.isConnected()) {
                } else {
                    output = new WeightedUndirectedGraph();
                    // The result shares the same vertex set object with the input graph rather
                    // than a copy.
                    output.setVertexSet(graph.getVertexSet());
                    Vertex current = null;
                    ArrayList<Vertex> visited = new ArrayList<>();
                    HashMap<Vertex, Float> vistedWeight = new HashMap<>();
                    HashMap<Vertex, ArrayList<Vertex>> path = new HashMap<>();
                    HashMap<Vertex, ArrayList<Relation>> pathRelation = new HashMap<>();
                    
                    vistedWeight.put(start, 0f);
                    path.put(start, new ArrayList<>());
                    pathRelation.put(start, new ArrayList<>());
                    
                    // Stops once all but one vertex have been visited, or once no reached vertex
                    // but end is left to visit: end's weight is final then. end is never chosen as
                    // current; its weight is only relaxed.
                    while (visited.size() != graph.getVertexSet().size() - 1) {
                        // Picks the unvisited reached vertex, other than end, with the smallest
                        // known weight. Ties go to whichever comes first in the HashMap's
                        // iteration order.
                        for (Vertex val : vistedWeight.keySet()) {
                            if (current == null) {
                                if (!visited.contains(val) && !val.equals(end)) {
                                    current = val;
                                }
                            } else {
                                if (!val.equals(end) 
                                  && vistedWeight.get(current) > vistedWeight.get(val)
                                  && !visited.contains(val)){
                                    current = val;
                                }
                            }
                        }
                        
                        // No candidate is left, so every weight that can still change is final.
                        if (current == null) break;
                        visited.add(current);
                        System.out.println(current.idToStirng());
                        ArrayList<Relation> neighbours = new ArrayList<>();
                        
                        // Collects the relations joining current to vertices that are not yet
                        // visited. These are the only ones worth relaxing.
                        for (Relation r : graph.getRelationList()) {
                            Vertex pos1 = r.getPos1();
                            Vertex pos2 = r.getPos2();
                            if ((pos1.equals(current) && !visited.contains(pos2))
                                || (pos2.equals(current) && !visited.contains(pos1))) {
                                neighbours.add(r);
                            }
                        }
                        
                        // current is already marked visited, so the next pass can pick another
                        // vertex even with no neighbours here.
                        if (neighbours.size() == 0) {
                            current = null;
                            continue;
                        }
                        
                        for (Relation relation : neighbours) {
                            Vertex next;
                            if (current.equals(relation.getPos1())) {
                                next =  relation.getPos2();
                            } else {
                                next = relation.getPos1();
                            }
                            
                            // Relaxation: with start at 0 and B at 4, reaching current at 1 over a
                            // relation of weight 2 lowers B to 3. An equal or worse weight skips
                            // the path update.
                            if (vistedWeight.containsKey(next)) {
                                if (vistedWeight.get(next) > vistedWeight.get(current) + ((WeightedUndirectedRelation) relation).getWeight() ) {
                                    vistedWeight.put(next, vistedWeight.get(current) + ((WeightedUndirectedRelation) relation).getWeight());
                                } else continue;
                            } else {
                                vistedWeight.put(next, ((WeightedUndirectedRelation) relation).getWeight() + vistedWeight.get(current));
                            }

                            // A vertex's path lists the vertices before it, not the vertex itself.
                            // So if start reaches B through C, B's path is [start, C].
                            ArrayList<Vertex> nextPath = new ArrayList<>();
                            nextPath.addAll(path.get(current));
                            nextPath.add(current);
                            path.put(next, nextPath);
                            
                            ArrayList<Relation> nextRelationPath = new ArrayList<>();
                            nextRelationPath.addAll(pathRelation.get(current));
                            nextRelationPath.add(relation);
                            pathRelation.put(next, nextRelationPath);
                        }
                        // Cleared so the selection loop chooses afresh instead of comparing
                        // against a vertex already visited.
                        current = null;
                    }
                    System.out.println("Path: " + path.get(end));
                    System.out.println("Weight: " + vistedWeight.get(end));
                    // Copied straight into the list, bypassing addRelation's checks. When start
                    // equals end the list is empty.
                    output.getRelationList().addAll(pathRelation.get(end));
                }
            }
        }
        return output;
    }
    
    @Override
    public boolean addRelation(Relation relation) {
        // isRelationHere checks both orders, so (A,B) blocks (B,A). A null pos1 passes here but is
        // rejected by the base method.
        return (relation.getPos1() == null || !relation.getPos1().equals(relation.getPos2()))
         && !isRelationHere(relation.getPos1(), relation.getPos2())
                ? super.addRelation(relation) 
                : false;
    }
    @Override
    public boolean addRelation(Vertex pos1, Vertex pos2) {
        // A relation added without a weight gets weight 0.
        return addRelation(pos1, pos2, 0F);
    }
    public boolean addRelation(int pos1, int pos2, float weight) {
        // An unknown id resolves to a null vertex, and the base addRelation then refuses the
        // relation.
        return addRelation(getVertex(pos1), getVertex(pos2), weight);
    }
    public boolean addRelation(Vertex pos1, Vertex pos2, float weight) {
        return addRelation(new WeightedUndirectedRelation(pos1, pos2, weight));
    }  
    /**
     * Only weighted relations are summed, and an empty graph gives 0.
     */
    public float getTotalWeight() {
        float sum = 0f;
        for (Relation r : getRelationList()) {
            if (r instanceof WeightedUndirectedRelation) {
                sum += ((WeightedUndirectedRelation)r).getWeight();
            }
        }
        return sum;
    }
    @Override
    public String toString() {
        // The base toString leaves the brace open for this class, giving for example "G{V:3 E:2,
        // TW:5.0}".
        return super.toString() + ", TW:" + getTotalWeight() + "}";
    }
    
    @Override
    public WeightedUndirectedGraph clone() {
        WeightedUndirectedGraph output = new WeightedUndirectedGraph();
        // The vertex set is shared with this graph, not copied. The cloned relations are re-added
        // through addRelation, so any loops or duplicates are dropped.
        output.setVertexSet(this.getVertexSet());
        for (Relation r : this.getRelationList()) {
            output.addRelation(r.clone());
        }
        return output;
    }
}
