// Stands for kotlin.jvm.internal.Ref.ObjectRef (l1.k_2) under the name app.update's jobs use.
package app.update

typealias LoadState = l1.k_2<String>
