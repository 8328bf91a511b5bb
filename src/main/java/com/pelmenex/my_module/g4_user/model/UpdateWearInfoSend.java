package com.pelmenex.my_module.g4_user.model;

/** The wearer screen's change request; the changes travel as GetWearInfoContact.DataDTO. */
public class UpdateWearInfoSend {
}
