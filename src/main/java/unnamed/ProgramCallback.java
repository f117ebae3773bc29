package unnamed;

import cn.dortaza.mpp.model.Program;

/** A page that lists the sub-programs of a program ("column" programs). */
public interface ProgramCallback extends ProgramView {
    /** Shows the sub-programs of program. */
    default void showPrograms(Program program) {
    }

    @Override
    default void onProgramLoaded(Program program) {
        showPrograms(program);
    }
}
