// Stand-in for the support library's Fragment under its short name a.b.f.a.j.
package a.b.f.a;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class j extends Fragment {
    public s t;
    public FragmentActivity u;
    public boolean m, E, I;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        u = getActivity();
        t = new s(getFragmentManager());
        m = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        u = null;
        t = null;
        m = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b(savedInstanceState);
        setRetainInstance(E);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        a(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        A();
    }

    @Override
    public void onPause() {
        super.onPause();
        C();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        z();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        v();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
    }

    public void b(Bundle savedInstanceState) {
        I = true;
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void a(View view, Bundle savedInstanceState) {
    }

    public void A() {
        I = true;
    }

    public void C() {
        I = true;
    }

    public void z() {
        I = true;
    }

    public void v() {
        I = true;
    }

    public void a(int requestCode, int resultCode, Intent data) {
    }

    public a.b.g.a.m e() {
        return (a.b.g.a.m) getActivity();
    }

    public Context i() {
        return getContext();
    }

    public Resources p() {
        return getResources();
    }

    public void g(Bundle args) {
        setArguments(args);
    }

    public void a(Intent intent) {
        startActivity(intent);
    }
}
