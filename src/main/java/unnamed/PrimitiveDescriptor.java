/*
 * Describes a primitive value that has only a serial name and a kind. Its element count is zero,
 * so every per-element query (element names, index lookup by name, element annotations, child
 * descriptors, per-element flags) has nothing to return and throws IllegalStateException through
 * throwUnsupported.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.List;

public final class PrimitiveDescriptor implements kq4 {
    public final String serialName;

    @Override
    public List<Annotation> d() {
        return de4.f;
    }

    @Override
    public List<Annotation> j(int i) {
        throwUnsupported();
        // throwUnsupported always throws, so this line is never reached; it only satisfies Java's
        // rule that the method must return or throw.
        throw null;
    }

    @Override
    public int a(String str) {
        xg4.f(str, "name");
        throwUnsupported();
        throw null;
    }

    @Override
    public String f(int i) {
        throwUnsupported();
        throw null;
    }

    @Override
    public int e() {
        return 0;
    }

    @Override
    public nq4 c() {
        return this.kind;
    }

    @Override
    public String b() {
        return this.serialName;
    }

    @Override
    public boolean l(int i) {
        throwUnsupported();
        throw null;
    }

    @Override
    public boolean g() {
        return false;
    }

    @Override
    public boolean i() {
        return false;
    }

    @Override
    public String toString() {
        return StringBuilders.appendAndBuild(StringBuilders.builderOf("PrimitiveDescriptor("), this.serialName, ')');
    }

    /**
     * Declared to return Void but never returns normally, which is why callers still write throw
     * null after calling it.
     */
    public final Void throwUnsupported() {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    public final jq4 kind;

    @Override
    public kq4 k(int i) {
        throwUnsupported();
        throw null;
    }

    public PrimitiveDescriptor(String serialName, jq4 kind) {
        xg4.f(serialName, "serialName");
        xg4.f(kind, "kind");
        this.serialName = serialName;
        this.kind = kind;
    }
}
