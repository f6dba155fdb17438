/*
 * Describes MembershipMinimal for type-safe Querydsl queries. Each public final field is a typed
 * path for one property, and query code combines these paths into predicates, orderings and
 * projections. No field points to another entity's path, so the three constructors differ only in
 * where the root type and metadata come from.
 */
package solutions.lunalabs.blagajna.model.customer;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QMembershipMinimal is a Querydsl query type for MembershipMinimal
 */
public class QMembershipMinimal extends EntityPathBase<MembershipMinimal> {

    private static final long serialVersionUID = 393984426L;

    /**
     * Shared default instance whose alias is "membershipMinimal". A query that uses this entity
     * twice needs a second instance built with a different variable name, or both uses render as
     * the same alias.
     */
    public static final QMembershipMinimal membershipMinimal = new QMembershipMinimal("membershipMinimal");

    public final BooleanPath active = createBoolean("active");

    public final ComparablePath<java.util.UUID> customerGuid = createComparable("customerGuid", java.util.UUID.class);

    /**
     * Numeric path compared as raw Long values, so bounds passed to gt, lt or between must use the
     * same unit as the stored property.
     */
    public final NumberPath<Long> finish = createNumber("finish", Long.class);

    public final ComparablePath<java.util.UUID> guid = createComparable("guid", java.util.UUID.class);

    public final StringPath identification = createString("identification");

    public final NumberPath<Long> start = createNumber("start", Long.class);

    public final ComparablePath<java.util.UUID> transactionGuid = createComparable("transactionGuid", java.util.UUID.class);

    public final NumberPath<Integer> version = createNumber("version", Integer.class);

    public QMembershipMinimal(String variable) {
        super(MembershipMinimal.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Takes type and metadata from an existing path, so the new instance renders with that path's
     * alias or property chain.
     */
    public QMembershipMinimal(Path<? extends MembershipMinimal> path) {
        super(path.getType(), path.getMetadata());
    }

    public QMembershipMinimal(PathMetadata metadata) {
        super(MembershipMinimal.class, metadata);
    }

}
