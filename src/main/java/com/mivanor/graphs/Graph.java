package com.mivanor.graphs;

import com.mivanor.graphs.util.Relation;
import com.mivanor.graphs.util.Vertex;
import com.mivanor.graphs.util.WeightedUndirectedRelation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Wszystko co jest grafem:</br>
 *  - Zbiór verteksa</br>
 *  - Lista relacji pomiedzy nimi
 * 
 */
public abstract class Graph implements Drawable {
    /**
     * Starts with an empty vertex set and relation list, so the getters return non-null
     * collections until a setter replaces them.
     */
    public Graph() {
        setVertexSet(new HashSet<Vertex>());
        setRelationList(new ArrayList<Relation>());
    }
    
    /**
     * 
     * @param vertexHashSet - zbir verteksa
     * @param relationArrayList - relacje pomiedzy verteksami.
     */
    public Graph(HashSet<Vertex> vertexHashSet,
                 ArrayList<Relation> relationArrayList) {
        // The given collections are stored by reference, not copied. Changes made through the
        // graph are visible to the caller, and the caller's changes are visible to the graph.
        setVertexSet(vertexHashSet);
        setRelationList(relationArrayList);
    }
    
    /** Zbiór verteksa */
    private HashSet<Vertex> vertexSet;
    
    /**
     * @return  Zbiór verteksa.
     */
    public HashSet<Vertex> getVertexSet() {
        return vertexSet;
    }
    /**
     * Ustawia nowy wyskaznik zbioru wierzchołków.
     * @param vertexSet - Zbiór verteksa.
     */
    public void setVertexSet(HashSet<Vertex> vertexSet) {
        this.vertexSet = vertexSet;
    }
    
    /** Relcje pomiedzy verteksem. */
    private ArrayList<Relation> relationList;
    /**
     * @return Lista relacji pomiedzy verteksem.
     */
    public ArrayList<Relation> getRelationList() {
        return relationList;
    }
    /**
     * Ustawia nowy wyskaznik listy relaci.
     * @param relationList - lista relcji pomiedzy verteksami.
     */
    public void setRelationList(ArrayList<Relation> relationList) {
        this.relationList = relationList;
    }
    
    /**
     * Optional extra drawable that is rendered before the edges and vertices. A null value means
     * nothing extra is drawn.
     */
    private Drawable paint;
    public Drawable getDraw() {
        return paint;
    }
    public void setDraw(Drawable paint) {
        this.paint = paint;
    }
    public void resetDraw() {
        this.setDraw(null);
    }
    
    /**
     * Dodaje relcje pomiedzy verteksmi znajdujacymi się w grafie.</br>
     * Jeżeli wierzchołka nie bedzie w zbiorze wierzchołków, relacja się nie doda.
     * @param pos1ID
     * @param pos2ID
     * @return <b>True</b> 
     *          - relcja została dodana.</br>
     *          <b>False</b> 
     *          - Któryś z(albo oba) verteks nie występuje w zbiorze wierzhołków.
     *
     */
    public boolean addRelation(int pos1ID, int pos2ID) {
        // Both ids must belong to vertices already in the set. Unlike addRelation(Relation), this
        // overload never adds new vertices.
        boolean output = false;
        if (isVertexHere(pos1ID) && isVertexHere(pos2ID)) {
            Vertex pos1 = getVertex(pos1ID);
            Vertex pos2 = getVertex(pos2ID);
            output = addRelation(pos1, pos2);
        }
        return output;
    }
    
    public abstract boolean addRelation(Vertex pos1, Vertex pos2);
    /**
     * Relations with a null endpoint are refused. A WeightedUndirectedGraph accepts only
     * WeightedUndirectedRelation instances. Otherwise the endpoints are added to the set (the set
     * ignores repeats), and the relation is appended even if an equal one is already listed.
     */
    public boolean addRelation(Relation relation) {
        boolean output = false;
        if (relation != null &&
            relation.getPos1() != null &&
            relation.getPos2() != null) {
            if (!(this instanceof WeightedUndirectedGraph) || relation instanceof WeightedUndirectedRelation) {
                addVertex(relation.getPos1());
                addVertex(relation.getPos2());
                output = getRelationList().add(relation);
            }
        }
        return output;
    }
    
    /**
     * Pobiera relcje po miejscu w tablicy.
     * @param i - pozycja relcji
     * @return 
     * <b>Relacja</b> znajdująca się w miejscu <b>i</b> jeżeli, miejsce istnieje, 
     * <b>null</b> jeżeli nie</b>.
     */
    public Relation getRelation(int i) {
        // An index out of range, including a negative one, yields null instead of throwing.
        Relation output = null;
        if (i >= 0 && i < getRelationList().size())
            output = getRelationList().get(i);
        return output;
    }
    /**
     * Pobiera relcje miedzy dwoma verteksami na podstawie id.
     * @param pos1ID - id pierwszego verteksu relcji, którego szuka.
     * @param pos2ID - id drugieo verteksu relcji, którego szuka.
     * @return Zwraca relcje ktora istnieje na liscie relacji. Jezeli 
     * <b>nie znajdzie relacji z podanymi ID</b> to zwroci <b>null</b>.
     */
    public Relation getRelation(int pos1ID, int pos2ID) {
        // Vertex ids are their hashCode values. The match is directional (pos1, then pos2) and
        // returns the first hit in list order. UndirectedGraph also tries the reversed order.
        Relation relation = null;
        Relation output;
        Iterator<Relation> it = getRelationList().iterator();
        boolean found = false;
        while (!found && it.hasNext()) {
            relation = it.next();
            if (relation.getPos1().hashCode() == pos1ID
             && relation.getPos2().hashCode() == pos2ID) {
                found = true;
            }
        }
        if (found)
            output = relation;
        else
            output = null;
        return output;
    }
    /**
     * Pobiera relcje miedzy dwoma verteksami.
     * @param pos1 - pierwszy verteks
     * @param pos2 - drugi werteks
     * @return Zwraca relacje znajdująca się na liście relcji.
     */
    public Relation getRelation(Vertex pos1, Vertex pos2) {
        return getRelation(pos1.hashCode(), pos2.hashCode());
    }
    
    /**
     * Returns every relation touching ver, in list order, as a new array. The array is empty when
     * nothing matches.
     */
    public Relation[] getRelation(Vertex ver) {
        ArrayList<Relation> findList = new ArrayList<>();
        for (Relation r : getRelationList()) {
            if (r.contains(ver)) {
                findList.add(r);
            }
        }
        return findList.toArray(new Relation[0]);
    }
    
    /**
     * Usuwa relacje z listy relacji.
     * @param relation
     * @return <b>True</b> jezeli relcja została usunieta</b>.</br>
     * <b>False</b> jezeli relacja nie istnieje<b>.
     * 
     */
    public boolean removeRelation(Relation relation) {
        // Removes only the first relation equal to the argument, so any duplicates stay.
        // removeRelation(int, int) passes null when no relation matches; that removes nothing
        // unless the list itself holds a null.
        return getRelationList().remove(relation);
    }
    /**
     * Usuwa relacje z listy relacji na podstawie pozycji w tablicy.
     * @param i - miejsce znajdowania się relacji do usunięcia.
     * 
     */
    public boolean removeRelation(int i) {
        // An index out of range is reported as false rather than throwing
        // IndexOutOfBoundsException.
        boolean output = false;
        if (i >= 0 && i < getRelationList().size()) {
            getRelationList().remove(i);
            output = true;
        }
        return output;
    }
    /**
     * Usuwa relacje z grafu na podstawie id współtnigących verteksów. 
     * @param pos1ID - id verteksu 1
     * @param pos2ID - id verteksu 2
     * @return <b>prawda</b> jezeli operacja się udała.</br>
     * <b>false</b> jezeli nie istnieje relacja z podanymi id.
     */
    public boolean removeRelation(int pos1ID, int pos2ID) {
        return removeRelation(getRelation(pos1ID, pos2ID));
    }
    
    /**
     * Sprawdza czy relacja miedzy adnymi 2 verteksami istnieje w liscie relacji.
     * @param pos1 - 1 verteks do sprawdzenia
     * @param pos2 - 2 verteks do sprawdzenia
     * @return<b>True</b> jezeli realcja istnieje</b>.</br>
     * <b>False</b> jezeli nie istniej.<b>.
     */
    public boolean isRelationHere(Vertex pos1, Vertex pos2) {
        boolean output = false;
        if (pos1 != null && pos2 != null)
            output = isRelationHere(pos1.hashCode(), pos2.hashCode());
        return output;
    }
    public boolean isRelationHere(int pos1ID, int pos2ID) {
        return (getRelation(pos1ID, pos2ID) != null);
    }
    public boolean isRelationHere(Relation r) {
        boolean output = false;
        if (r == null)
            output = false;
        else
            output = isRelationHere(r.getPos1(), r.getPos2());
        return output;
    }
    /**
     * Zwraca ile razy na liście relacji występuje taka sama relacja.
     */
    public int amountOfDupRelation(int pos1ID, int pos2ID) {
        // Counts relations that are equal, by Relation.equals, to the first relation found for the
        // id pair. The result therefore follows that class's equality, not the ids alone. Returns
        // zero when no relation matches.
        int output = 0;
        Relation otherRelation = getRelation(pos1ID, pos2ID);
        if (otherRelation == null) {
            output = 0;
        } else {
            for (Relation r : getRelationList()) {
                if (r.equals(otherRelation))
                    ++output;
            }
        }
        return output;
    }
    /**
     * Zwraca ile razy na liście relacji występuje taka sama relacja.
     */
    public int amountOfDupRelation(Vertex pos1, Vertex pos2) {
        return amountOfDupRelation(pos1.hashCode(), pos2.hashCode());
    }
    /**
     * Zwraca ile razy na liście relacji występuje taka sama relacja.
     */
    public int amountOfDupRelation(Relation r) {
        return amountOfDupRelation(r.getPos1(), r.getPos2());
    }
    
    /**
     * Dodaje vertka do zbioru verteksa.
     * Vertka nie może być, tym samym co inny.
     * @param newVertex - nowy verteks dodany to zbioru.
     */
    public boolean addVertex(Vertex newVertex) {
        boolean output = false;
        if (newVertex == null) {
            output = false;
        } else {
            output = getVertexSet().add(newVertex);
        }
        return output;
    }
    /**
     * All-or-nothing null check: if any element is null, nothing is added. Returns true even when
     * every vertex was already present.
     */
    public boolean addVertex(Vertex ...list) {
        for (Vertex v : list) {
            if (v == null) {
                return false;
            }
        }
        for (Vertex v : list) {
            addVertex(v);
        }
        return true;
    }
    /**
     * Sparwdza czy dany vertka, występuje w zbiórze.
     * @param testVertex 
     * @return <b>True</b> jezeli vertka istnieje w zbiórze verteksa.</br>
     * <b>False</b> jezeli nie istnieje</b>
     */
    public boolean isVertexHere(Vertex testVertex) {
        return getVertexSet().contains(testVertex);
    }
    
    /**
     * Sprawdza czy werteks z danym id występuje wu zbiórze wierzchołków.
     * @param id
     * @return 
     * <b>True</b> jezeli jest verteks z danym id
     */
    public boolean isVertexHere(int id) {
        // Needs a linear scan because the set holds Vertex objects, not ids.
        boolean retval = false;
        for (Vertex v : getVertexSet()) {
            if (v.hashCode() == id) {
                retval = true;
                break;
            }
        }
        return retval;
    }
    
    /**
     * Zwraca werteka, który ma ID.
     * @param id
     * @return Werteks który ma ID</br>
     * <b>null</b> Jezeli nie ma werteksa z danym ID.
     */
    public Vertex getVertex(int id) {
        // Negative ids never match, so a vertex whose hashCode is negative cannot be found this
        // way.
        if (id >= 0) {
            
            for (Vertex v : getVertexSet()) {
                if (v.hashCode() == id) {
                    return v;
                }
            }
        }
        return null;
    }
    
    /**
     * Returns the first vertex, in set iteration order, whose inPosition accepts the point.
     * HashSet order is unspecified, so when vertices overlap, any one of them may be returned.
     */
    public Vertex getVertex(float x, float y) {
        Vertex retval = null;
        for (Vertex v : vertexSet) {
            if (v.inPosition(x, y)) {
                retval = v;
                break;
            }
        }
        return retval;
    }
    
    /**
     * Usuwa verteksa i wszystkie zwiazanie z nim relacje.
     * @param rv - usuwany verteks.
     * @return <b>True</b> jezeli verteks został usunięty.</br>
     * <b>False</b> jezeli nie istnieje.
     */
    public boolean removeVertex(Vertex rv) {
        boolean output = false;
        if (rv == null) {
            output = false;
        } else {
            // Relations are pruned even when rv was not in the set. This also drops any relation
            // whose endpoints were never added.
            output = getVertexSet().remove(rv);
            removeRelationWithMissingVertex();
        }
        return output;
    }
    
    /**
     * Usuwa verteksa z grafu na podstawie jego identyfikatora.
     * @param id - id verteksa
     * @return bool - true jesli udalo sie usunac.
     */
    public boolean removeVertex(int id) {
        Vertex removeVertex = getVertex(id);
        boolean remove;
        if (removeVertex != null) {
            remove = getVertexSet().remove(removeVertex);
            removeRelationWithMissingVertex();
        } else {
            remove = false;
        }
        return remove;
    }
    
    
    public boolean removeVertex(float x, float y) {
        boolean removed = false;
        // The loop must break right after removing from the set it is iterating; continuing would
        // throw ConcurrentModificationException.
        for (Vertex v : vertexSet) {
            if (v.inPosition(x, y)) {
                vertexSet.remove(v);
                removed = true;
                removeRelationWithMissingVertex();
                break;
            }
        }
        return removed;
    }
    
    private void removeRelationWithMissingVertex() {
        // Iterates backwards so that removing index i does not shift entries that have not been
        // checked yet.
        for (int i = getRelationList().size() - 1; i >= 0; --i) {
            Relation r = getRelationList().get(i);
            if (!isVertexHere(r.getPos1()) || !isVertexHere(r.getPos2())) {
                getRelationList().remove(i);
            }
        }
    }
    
    /**
     * Definicja:</br>
     * Graf jest spójny, gdy istnieje droga pomiędzy dowolnymi wierzchołkami.
     * @return <b>True</b> jeśli graf jest spójny, <b>false</b> wpp.
     */
    public boolean isConnected() {
        return isConnected(getVertexSet(), getRelationList());
    }
    
    /**
     *  Definicja:</br>
     *      Graf jest spójny, gdy istnieje droga pomiędzy dowolnymi wierzchołkami.
     * @param vertexHashSet - lista wierzchołków
     * @param relationArrayList - lista krawędzi
     * @return
     */
    public static boolean isConnected(HashSet<Vertex> vertexHashSet, 
            ArrayList<Relation> relationArrayList) {
        // Returns false for null or empty input. Otherwise a walk from one vertex follows the
        // relations, direction ignored, until it reaches no new vertex; the graph is connected
        // when every vertex was reached, so a graph of one isolated vertex is connected.
        boolean output = false;
        if (vertexHashSet != null 
                && relationArrayList != null 
                && vertexHashSet.size() != 0) {
            HashSet<Vertex> reached = new HashSet<>();
            reached.add(vertexHashSet.iterator().next());
            for (int before = 0; before != reached.size(); ) {
                before = reached.size();
                for (Relation r : relationArrayList) {
                    if (reached.contains(r.getPos1()) || reached.contains(r.getPos2())) {
                        reached.add(r.getPos1());
                        reached.add(r.getPos2());
                    }
                }
            }
            output = reached.containsAll(vertexHashSet);
        }
        return output;
    }
    
    /**
     * Definicja:<br/>
     * "Loop w multigrafie oznacza prywatną krawędź incydentną z jednym wierzchołkiem."<br/>
     * Czyli "Loop" do w grafe definiowany jest jako krawędź która połączona 
     * jest z tym samym wierzchołkiem.
     * @return <b>True</b> jezeli wystepuje loop, <b>False</b> 
     * wpp.
     */
    public boolean isLoop() {
        boolean output = false;
        for (Relation r : getRelationList()) {
            if (r.isLoop()) {
                output = true;
                break;
            }
        }
        return output;
    }
    
    /**
     * Definicja:</br>
     * Liczbę elementów w zbiorze E (wszystkich krawędzi) nazywamy rozmiarem grafu 
     * i oznaczamy przez |E|.
     * @return - <b>int</b> z rozmiarem grafu
     */
    public int amountOfEdges() {
        return getRelationList().size();
    }
    
    /**
     * Definicja:</br>
     * Multigraf jest to graf G=(V,E), który zawiera więcej niż jedną krawędź 
     * (m.e. ten sam zbiór krawędzi) incydentną z dwoma wybranymi wierzchołkami.</br>
     * "W szczególności multigraf może mieć pętle własne."
     * 
     * @return - <b>True</b> jeśli występuje zjawisko multigrafu, <b>false</b> wpp.
     */
    public boolean isMultigraph() {
        // Duplicates are detected with Relation.equals through ArrayList.contains, so the scan is
        // quadratic in the number of relations.
        boolean output = false;
        ArrayList<Relation> seenRelation = new ArrayList<>();
        for (Relation r : getRelationList()) {
            if (seenRelation.contains(r)) {
                output = true;
                break;
            } else {
                seenRelation.add(r);
            }
        }
        return output;
    }
    
    /**
     * Ilość verteksów w grafie.
     * @return <b>Int</b> z ilością verteksmi w grafie.
     */
    public int amountOfVertex() {
        return getVertexSet().size();
    }
    
    @Override
    public void render() {
        // Drawing order is the optional drawable, then all edges, then all vertices, so vertices
        // are drawn after the edges.
        if (paint != null) {
            paint.render();
        }
        for (Relation r : getRelationList()) {
            r.render();
        }
        for (Vertex v : getVertexSet()) {
            v.render();
        }
    }
    
    @Override
    public String toString() {
        // For weighted graphs the closing brace is left off because
        // WeightedUndirectedGraph.toString appends ", TW:...}" itself. Adding it here would print
        // two braces.
        if (this instanceof WeightedUndirectedGraph) {
            return "G{" + 
                    "V:" + getVertexSet().size() +
                    " E:" + getRelationList().size();
        } else {
            return "G{" + 
                    "V:" + getVertexSet().size() +
                    " E:" + getRelationList().size() + 
                    "}";
        }
        
    }
    /**
     * 
     * @return string z relcjami</br>
     * "Rlist{...relcjaToString}"
     */
    public String relationToString() {
        StringBuilder output = new StringBuilder();
        for (int i = 0; i < getRelationList().size(); ++i) 
        {
            output.append(getRelationList().get(i).toString());
            // The separator goes only between entries: three relations give "RList{a, b, c}", and
            // an empty list gives "RList{}".
            if (i != getRelationList().size() - 1) {
                output.append(", ");
            }
        }
        return "RList{" + output.toString() + "}";
    }
    /**
     * 
     * @return string z relcjami</br>
     * "Rlist{...relcjaSimpleToString}"
     */
    public String simpleRelationToString() {
        StringBuilder output = new StringBuilder();
        for (int i = 0; i < getRelationList().size(); ++i) 
        {
            output.append(getRelationList().get(i).simpleToString());
            if (i != getRelationList().size() - 1) {
                output.append(", ");
            }
        }
        return "RList{" + output.toString() + "}";
    }
    /**
     * @return string z relacjami bez powtórzeń, z liczbą powtórzeń "xN"
     */
    public String cleanRelationToString() {
        // Keeps the first occurrence of each distinct relation, in list order. The repeat counts
        // come from amountOfDupRelation, which looks the relation up by endpoint ids. For example,
        // two equal ab relations and one bc print as ab's text with "x2", then ", ", then bc's
        // text with no suffix.
        StringBuilder output = new StringBuilder();
        ArrayList<Relation> noDuplicates = new ArrayList<>();
        for (Relation r : getRelationList()) {
            if (!noDuplicates.contains(r)) {
                noDuplicates.add(r);
            }
        }
        for (int i = 0; i < noDuplicates.size(); ++i) {
            Relation r = noDuplicates.get(i);
            output.append(r.cleanRelationToString()
                          + ((amountOfDupRelation(r) > 1) ?
                                                "x" + amountOfDupRelation(r) :
                                                ""));
            if (i != noDuplicates.size() - 1) 
                output.append(", ");
        }
        return "{" + output.toString() + "}";
    }
    
    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj != null
         && obj instanceof Graph) {
            Graph other = (Graph) obj;
            // Requires equal sizes, then requires every relation and vertex of obj to be present
            // here. Relation presence goes through isRelationHere, so in UndirectedGraph the edge
            // orientation is ignored.
            if (other.getRelationList().size() == getRelationList().size()
             && other.getVertexSet().size() == getVertexSet().size()) {
                equal = true;
                for (Relation r : other.getRelationList()) {
                    if (!isRelationHere(r)) {
                        equal = false;
                        break;
                    }
                }
                if (equal) {
                    for (Vertex v : other.getVertexSet()) {
                        if (!isVertexHere(v)) {
                            equal = false;
                            break;
                        }
                    }
                }
            }
        }
        return equal;
    }
    
    
    public abstract boolean isCycle();
}
