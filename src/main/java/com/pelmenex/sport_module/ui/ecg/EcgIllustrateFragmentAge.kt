package com.pelmenex.sport_module.ui.ecg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pelmenex.sport_module.databinding.EcgIllustrateAgeBinding

/** The ECG help page on the age result (EcgIllustrateActivity), from its layout. */
class EcgIllustrateFragmentAge : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return EcgIllustrateAgeBinding.inflate(inflater, container, false).root
    }
}
