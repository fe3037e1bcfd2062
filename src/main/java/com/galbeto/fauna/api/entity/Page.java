/*
 * Generic Serializable page of results, holding content of type T, first and last flags, page
 * number and size, and element and page totals.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class Page<T> implements Serializable {
    public Boolean first;
    public Boolean firstPage;
    public Boolean last;
    public Boolean lastPage;
    public List<T> content;
    public Integer numb;
    public Integer size;
    public Integer numberOfElements;
    public Integer totalElements;
    public Integer totalPages;
}
