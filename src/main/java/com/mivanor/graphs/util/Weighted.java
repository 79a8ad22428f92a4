/*
 * Contract for objects with a float weight that can be read and replaced.
 */
package com.mivanor.graphs.util;

public interface Weighted {
    void setWeight(float weight);
    float getWeight();
}
