/*
 * A visitor fills one row's views from the BaseDataElement passed to visit.
 */
package com.pelmenex.sport_module.ui.weight.adapter.visitor;

import com.pelmenex.sport_module.ui.weight.adapter.visitor.element.BaseDataElement;

/** Shows one body-composition row. */
public interface IDataVisitor {
    void visit(BaseDataElement element);
}
