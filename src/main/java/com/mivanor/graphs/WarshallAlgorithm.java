package com.mivanor.graphs;

/**
 * Clasa enumerycja zawierająca stałe dla klas implementujących algorytm warshall.
 */
public enum WarshallAlgorithm {
    /**
     * Renaming or reordering these constants changes their name() strings and ordinal() values.
     */
    ADD,
    REMOVE,
    CHECK,
}
