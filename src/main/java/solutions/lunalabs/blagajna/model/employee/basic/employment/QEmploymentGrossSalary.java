/*
 * Query paths for the gross salary entries that QEmployment reaches through its grossSalary list
 * path. Besides the audit and version paths taken from _super, it holds only a salary amount and a
 * starting-date number. It has no associations, so its constructors pass no PathInits and build
 * nothing nested.
 */
package solutions.lunalabs.blagajna.model.employee.basic.employment;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QEmploymentGrossSalary is a Querydsl query type for EmploymentGrossSalary
 */
public class QEmploymentGrossSalary extends EntityPathBase<EmploymentGrossSalary> {

    private static final long serialVersionUID = 1463656049L;

    /**
     * Default root with alias "employmentGrossSalary". Use a separate instance with another alias
     * when the same entity appears twice in one query.
     */
    public static final QEmploymentGrossSalary employmentGrossSalary = new QEmploymentGrossSalary("employmentGrossSalary");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Double path, so eq needs a Double argument, e.g. 2500.0, while goe and loe accept any
     * Number.
     */
    public final NumberPath<Double> grossSalary = createNumber("grossSalary", Double.class);

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    /**
     * Held as a Long, so conditions compare plain numbers, not Date values as Employment's started
     * does.
     */
    public final NumberPath<Long> startingDate = createNumber("startingDate", Long.class);

    // inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QEmploymentGrossSalary(String variable) {
        super(EmploymentGrossSalary.class, PathMetadataFactory.forVariable(variable));
    }

    public QEmploymentGrossSalary(Path<? extends EmploymentGrossSalary> path) {
        super(path.getType(), path.getMetadata());
    }

    public QEmploymentGrossSalary(PathMetadata metadata) {
        super(EmploymentGrossSalary.class, metadata);
    }

}
