package com.mivanor.graphs.util;

import com.mivanor.graphs.Graph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * This abstract class is the re-representation of table or matrix in graph structure
 *
 * @param <Row>    a row parameter is parameter that uses to find row location in matrix
 * @param <Column> the column parameter is parameter that uses to find column location in matrix
 */
public abstract class Matrix<Row, Column> {

    private int[][] martix;
    private Graph graph;
    protected HashMap<Row, Integer> rowLocation;
    protected HashMap<Column, Integer> columnLocation;

    /**
     * Runs the overridable updateVertex and updateRelation before any subclass field initializers,
     * so overrides must not depend on subclass fields.
     */
    public Matrix(Graph graph) {
        updateMatrix(graph);
    }

    /**
     * @return the matrix of this graph
     */
    protected int[][] getMatrix() {
        return martix;
    }

    /**
     * @param martix the parameter of matrix that is set to martix variable;
     */
    protected void setMatrix(int martix[][]) {
        this.martix = martix;
    }

    /**
     * @return the number of rows from this graph
     */
    public int getRowSize() {
        return this.rowLocation.size();
    }

    /**
     * @return the number of columns from this graph
     */
    public int getColumnSize() {
        return this.columnLocation.size();
    }

    /**
     * The method sets the graph of this matrix
     *
     * @param graph set this graph
     */
    protected void setGraph(Graph graph) {
        this.graph = graph;
    }

    /**
     * @return this graph return null if the graph not passed
     */
    protected Graph getGraph() {
        return graph;
    }

    /**
     * @param row using to find a row position in matrix
     * @return the position of Object row in matrix
     */
    public abstract Integer getRowLocation(Row row);

    /**
     * @param row using to find a row position in matrix
     * @return the position value of row
     */
    public abstract Row getRowLocation(int row);

    /**
     * @param column using to find a column position in matrix
     * @return position of column object in matrix
     */
    public abstract Integer getColumnLocation(Column column);

    /**
     * @param column using to find a column position in matrix
     * @return position value of column
     */
    public abstract Column getColumnLocation(int column);

    /**
     * @param row    the row Object whose position in matrix is looked up
     * @param column the column Object whose position in matrix is looked up
     * @return a int Object or null if does not have Object in the point
     */
    public Integer getValueAt(Row row, Column column) {
        Integer rowID = getRowLocation(row);
        Integer columnID = getColumnLocation(column);
        // Returns null when either key is unknown or its index lies outside the matrix, rather
        // than throwing.
        return rowID != null && columnID != null && rowID >= 0 && rowID < martix.length && columnID >= 0 && columnID < martix[rowID].length ? martix[rowID][columnID] : null;
    }

    public void setValueAt(Row row, Column column, Integer value) {
        // Both keys must be in the location maps, or unboxing the null index throws
        // NullPointerException. Null or negative values are stored as 0.
        this.martix[getRowLocation(row)][getColumnLocation(column)] = (value != null && value >= 0 ? value : 0);
    }

    /**
     * @param relations the relation or connections from graph
     *                  parameter using to update this relation
     */
    protected abstract void updateRelation(ArrayList<Relation> relations);

    /**
     * @param vertices the {@link HashSet} that contains a vertex from graph
     *                 parameter using to update a row and column location in matrix
     */
    protected abstract void updateVertex(HashSet<Vertex> vertices);

    /**
     * A null graph leaves everything unchanged. Vertices are mapped before relations because the
     * relation pass sizes the matrix from the vertex maps.
     */
    public void updateMatrix(Graph graph) {
        if (graph != null) {
            this.setGraph(graph);
            this.updateVertex(graph.getVertexSet());
            this.updateRelation(graph.getRelationList());
        }
    }

    public abstract String toString();
}
