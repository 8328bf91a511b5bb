package com.pelmenex.data_link.mental;

/** The AI_Result part of a mental health answer (MentalRespDto). */
public class AiResult {
}
