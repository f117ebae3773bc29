package unnamed;

import cn.dortaza.mpp.model.Program;

/** A page that shows a program (a news column with its subjects or sub-programs). */
public interface ProgramView extends MvpView {
    void onProgramLoaded(Program program);

    /** The presenter hands over a loaded program. */
    default void showProgram(Program program) {
        onProgramLoaded(program);
    }
}
