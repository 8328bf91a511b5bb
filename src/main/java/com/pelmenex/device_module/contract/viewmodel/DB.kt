/*
 * Lists five plain states, add, delete, update, finish and error, with no behavior attached.
 */
package com.pelmenex.device_module.contract.viewmodel

enum class DB {
    ADD,
    DELETE,
    UPDATE,
    FINISH,
    ERROR
}
