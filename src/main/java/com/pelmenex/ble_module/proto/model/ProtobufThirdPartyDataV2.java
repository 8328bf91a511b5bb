/*
 * Holds one third-party record made of a sequence number, a mattress reading slot and a BIAOutput
 * slot, along with the history type and case fields inherited from ProtoBufParent. Both slots are
 * plain references that stay null until their setters run, so readers must null-check whichever
 * one they expect. Nothing here ties the two slots to each other or to the inherited case value,
 * and either slot, both or neither may be filled.
 */
package com.pelmenex.ble_module.proto.model;

public class ProtobufThirdPartyDataV2 extends ProtoBufParent {
    /**
     * This seq belongs to the wrapper and is separate from the mattress record's own seq; nothing
     * here copies one into the other.
     */
    private int seq;
    /**
     * Null until setMattressData runs; the setter keeps the passed object itself, so later changes
     * made through that reference also show up here.
     */
    private ProtobufThirdMattressData mattressData;
    /**
     * Null until setBiaOutput runs, and like mattressData it is stored by reference rather than
     * copied.
     */
    private BIAOutput biaOutput;

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public ProtobufThirdMattressData getMattressData() {
        return mattressData;
    }

    public void setMattressData(ProtobufThirdMattressData mattressData) {
        this.mattressData = mattressData;
    }


    public BIAOutput getBiaOutput() {
        return biaOutput;
    }

    public void setBiaOutput(BIAOutput biaOutput) {
        this.biaOutput = biaOutput;
    }


    /**
     * Static nested class, so an instance needs no enclosing ProtobufThirdPartyDataV2 and can be
     * built and filled first, then attached with setBiaOutput. Every measurement is a float that
     * reads 0.0 until set, so a zero reading and a missing one look the same.
     */
    public static class BIAOutput {
        /**
         * Fields hold values exactly as set; no method here derives one from another, so for
         * example body_fat_kg is not recomputed when body_fat_percentage changes, and bmi is never
         * calculated from other fields.
         */
        private float body_fat_percentage;
        private float body_fat_kg;
        private float muscle_mass_kg;
        private float body_water_percentage;
        /**
         * timestamp is the only int field in this group, so a caller holding a long value must
         * narrow it, and anything above Integer.MAX_VALUE cannot be stored.
         */
        private int timestamp;
        private float body_water_kg;
        private float visceral_fat_level;
        private float bone_mass_kg;
        private float protein_kg;
        private float bmr_kcal;
        private float phase_angle_deg;
        private float impedance_ohm;
        private float icw_kg;
        private float ecw_kg;
        private float fat_free_mass_kg;
        private float body_cell_mass_kg;
        private float intracellular_mass_kg;
        private float extracellular_mass_kg;
        private float na_k_ratio;
        private float bmi;
        private float body_cell_mass_index;
        private float protein_factor;
        private float ideal_weight_kg;

        public int getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }

        /**
         * Accessor names keep the underscored field names as written, such as
         * getBody_fat_percentage, so callers must use those exact spellings.
         */
        public float getBody_fat_percentage() {
            return body_fat_percentage;
        }

        public void setBody_fat_percentage(float body_fat_percentage) {
            this.body_fat_percentage = body_fat_percentage;
        }

        public float getBody_fat_kg() {
            return body_fat_kg;
        }

        public void setBody_fat_kg(float body_fat_kg) {
            this.body_fat_kg = body_fat_kg;
        }

        public float getMuscle_mass_kg() {
            return muscle_mass_kg;
        }

        public void setMuscle_mass_kg(float muscle_mass_kg) {
            this.muscle_mass_kg = muscle_mass_kg;
        }

        public float getBody_water_percentage() {
            return body_water_percentage;
        }

        public void setBody_water_percentage(float body_water_percentage) {
            this.body_water_percentage = body_water_percentage;
        }

        public float getBody_water_kg() {
            return body_water_kg;
        }

        public void setBody_water_kg(float body_water_kg) {
            this.body_water_kg = body_water_kg;
        }

        public float getVisceral_fat_level() {
            return visceral_fat_level;
        }

        public void setVisceral_fat_level(float visceral_fat_level) {
            this.visceral_fat_level = visceral_fat_level;
        }

        public float getBone_mass_kg() {
            return bone_mass_kg;
        }

        public void setBone_mass_kg(float bone_mass_kg) {
            this.bone_mass_kg = bone_mass_kg;
        }

        public float getProtein_kg() {
            return protein_kg;
        }

        public void setProtein_kg(float protein_kg) {
            this.protein_kg = protein_kg;
        }

        public float getBmr_kcal() {
            return bmr_kcal;
        }

        public void setBmr_kcal(float bmr_kcal) {
            this.bmr_kcal = bmr_kcal;
        }

        public float getPhase_angle_deg() {
            return phase_angle_deg;
        }

        public void setPhase_angle_deg(float phase_angle_deg) {
            this.phase_angle_deg = phase_angle_deg;
        }

        /**
         * impedance_ohm is stored like the other measurements and is not used to derive
         * phase_angle_deg or any other field here.
         */
        public float getImpedance_ohm() {
            return impedance_ohm;
        }

        public void setImpedance_ohm(float impedance_ohm) {
            this.impedance_ohm = impedance_ohm;
        }

        public float getIcw_kg() {
            return icw_kg;
        }

        public void setIcw_kg(float icw_kg) {
            this.icw_kg = icw_kg;
        }

        public float getEcw_kg() {
            return ecw_kg;
        }

        public void setEcw_kg(float ecw_kg) {
            this.ecw_kg = ecw_kg;
        }

        public float getFat_free_mass_kg() {
            return fat_free_mass_kg;
        }

        public void setFat_free_mass_kg(float fat_free_mass_kg) {
            this.fat_free_mass_kg = fat_free_mass_kg;
        }

        public float getBody_cell_mass_kg() {
            return body_cell_mass_kg;
        }

        public void setBody_cell_mass_kg(float body_cell_mass_kg) {
            this.body_cell_mass_kg = body_cell_mass_kg;
        }

        /**
         * The intracellular and extracellular mass fields are stored apart from icw_kg and ecw_kg,
         * and no code here keeps the two pairs in step.
         */
        public float getIntracellular_mass_kg() {
            return intracellular_mass_kg;
        }

        public void setIntracellular_mass_kg(float intracellular_mass_kg) {
            this.intracellular_mass_kg = intracellular_mass_kg;
        }

        public float getExtracellular_mass_kg() {
            return extracellular_mass_kg;
        }

        public void setExtracellular_mass_kg(float extracellular_mass_kg) {
            this.extracellular_mass_kg = extracellular_mass_kg;
        }

        public float getNa_k_ratio() {
            return na_k_ratio;
        }

        public void setNa_k_ratio(float na_k_ratio) {
            this.na_k_ratio = na_k_ratio;
        }

        public float getBmi() {
            return bmi;
        }

        public void setBmi(float bmi) {
            this.bmi = bmi;
        }

        public float getBody_cell_mass_index() {
            return body_cell_mass_index;
        }

        public void setBody_cell_mass_index(float body_cell_mass_index) {
            this.body_cell_mass_index = body_cell_mass_index;
        }

        public float getProtein_factor() {
            return protein_factor;
        }

        public void setProtein_factor(float protein_factor) {
            this.protein_factor = protein_factor;
        }

        public float getIdeal_weight_kg() {
            return ideal_weight_kg;
        }

        public void setIdeal_weight_kg(float ideal_weight_kg) {
            this.ideal_weight_kg = ideal_weight_kg;
        }
    }
}
