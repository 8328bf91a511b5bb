package com.pelmenex.device_module.contract

const val CONTRACT_PARAMETER = "CONTRACT_PARAMETER"

/**
 * Upper bound on contacts: those already present plus rows added on this screen.
 */
const val CONTRACT_MAX_SIZE = 8

const val CONTRACT_EXIST_LIST = "CONTRACT_EXIST_LIST"

const val CONTRACT_REQUEST_CODE = 100

const val CONTRACT_RESULT_CODE = 101
