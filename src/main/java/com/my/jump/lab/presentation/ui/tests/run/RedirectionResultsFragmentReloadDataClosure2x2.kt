package com.my.jump.lab.presentation.ui.tests.run

import com.my.jump.lab.domain.model.tests.Run
import kotlin.jvm.internal.FunctionReferenceImpl

internal class RedirectionResultsFragmentReloadDataClosure2x2(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        RunViewModel::class.java,
        "onRunClicked",
        "onRunClicked(Lcom/my/jump/lab/domain/model/tests/Run;)Z",
        0
    ),
    Function1<Run, Boolean> {
    override fun invoke(p1: Run): Boolean {
        return (this.receiver as RunViewModel).onRunClicked(p1)
    }
}
