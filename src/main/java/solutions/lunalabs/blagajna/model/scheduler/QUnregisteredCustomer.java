/*
 * Typed QueryDSL path for UnregisteredCustomer's contact fields and email confirmation flag. It
 * extends BeanPath rather than EntityPathBase, so it is not an EntityPath. It therefore cannot be
 * passed where one is required, such as a query's from().
 */
package solutions.lunalabs.blagajna.model.scheduler;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.StringPath;

public class QUnregisteredCustomer extends BeanPath<UnregisteredCustomer> {

    private static final long serialVersionUID = 925778363L;

    public static final QUnregisteredCustomer unregisteredCustomer = new QUnregisteredCustomer("unregisteredCustomer");

    public final StringPath email = createString("email");

    public final BooleanPath emailConfirmed = createBoolean("emailConfirmed");

    public final StringPath firstname = createString("firstname");

    public final StringPath lastname = createString("lastname");

    public final StringPath telephone = createString("telephone");

    public QUnregisteredCustomer(String variable) {
        super(UnregisteredCustomer.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Copies the given path's type and metadata, so the fields below resolve under that path's
     * parent.
     */
    public QUnregisteredCustomer(Path<? extends UnregisteredCustomer> path) {
        super(path.getType(), path.getMetadata());
    }

    public QUnregisteredCustomer(PathMetadata metadata) {
        super(UnregisteredCustomer.class, metadata);
    }

}
