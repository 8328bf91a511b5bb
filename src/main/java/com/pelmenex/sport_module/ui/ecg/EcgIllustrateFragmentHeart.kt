package com.pelmenex.sport_module.ui.ecg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pelmenex.sport_module.databinding.EcgIllustrateHeartBinding

/** The ECG help page on the heart result (EcgIllustrateActivity), from its layout. */
class EcgIllustrateFragmentHeart : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return EcgIllustrateHeartBinding.inflate(inflater, container, false).root
    }
}
